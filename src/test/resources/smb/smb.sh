#!/bin/sh
# Starts or stops the loopback Samba host of the LAN tests and the start:
#   sh smb.sh start WORKDIR   writes WORKDIR/smb.conf, makes the share WORKDIR/share with a few
#                             files (kept if already there), starts smbd on 127.0.0.1:445
#   sh smb.sh stop WORKDIR    stops it
# Needs root and Debian's samba package.
set -e
cmd=$1
work=$(mkdir -p "$2" && cd "$2" && pwd)
case "$cmd" in
start)
    mkdir -p "$work/private" "$work/lock" "$work/state" "$work/cache" "$work/run" "$work/log" "$work/share/videos"
    sed "s|@WORK@|$work|g" "$(dirname "$0")/smb.conf" > "$work/smb.conf"
    [ -f "$work/share/videos/demo.mp4" ] || head -c 65536 /dev/urandom > "$work/share/videos/demo.mp4"
    [ -f "$work/share/readme.txt" ] || echo "LAN share of the evrator tests" > "$work/share/readme.txt"
    chmod -R a+rX "$work/share"
    smbd -D -s "$work/smb.conf"
    # wait until 127.0.0.1:445 (hex 0100007F:01BD) is listening
    i=0
    while ! grep -q '0100007F:01BD 00000000:0000 0A' /proc/net/tcp && [ $i -lt 50 ]; do sleep 0.2; i=$((i+1)); done
    ;;
stop)
    for pid in "$work"/run/*.pid; do
        [ -f "$pid" ] && kill "$(cat "$pid")" 2>/dev/null || true
    done
    ;;
esac
