#!/bin/sh
# Unpacks the AARs that Maven copied, puts their classes where javac and surefire see them, and
# runs Debian's aapt over the app's and the AARs' resources: R for every package, and the .ap_
# that Robolectric loads. Argument: the build directory.
set -e
target=$1
res=""
packages=""
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
  fi
  classes="$target/classes"
  case "$name" in *.monitor|*.espresso-idling-resource) classes="$target/test-aar-classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/app.ap_" --extra-packages "${packages#:}"
