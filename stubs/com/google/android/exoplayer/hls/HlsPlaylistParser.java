/*
 * Stands in for ExoPlayer v1's HlsPlaylistParser. It reads an M3U8 playlist: one with
 * #EXT-X-STREAM-INF variants is a master playlist, whose #EXT-X-MEDIA lines of TYPE=AUDIO give
 * the audio rendition URIs; any other is a media playlist. Input without the #EXTM3U header is
 * rejected.
 */
package com.google.android.exoplayer.hls;

import com.google.android.exoplayer.upstream.UriLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HlsPlaylistParser implements UriLoadable.Parser<HlsPlaylist> {
    private static final Pattern URI_ATTRIBUTE = Pattern.compile("URI=\"(.+?)\"");

    @Override
    public HlsPlaylist parse(String connectionUrl, InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        String line = reader.readLine();
        if (line == null || !line.trim().startsWith("#EXTM3U")) {
            throw new IOException("Input does not start with the #EXTM3U header " + connectionUrl);
        }
        boolean master = false;
        List<String> audios = new ArrayList<>();
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                master = true;
            } else if (line.startsWith("#EXT-X-MEDIA") && line.contains("TYPE=AUDIO")) {
                Matcher matcher = URI_ATTRIBUTE.matcher(line);
                if (matcher.find()) {
                    audios.add(matcher.group(1));
                }
            }
        }
        return master ? new HlsMasterPlaylist(connectionUrl, audios) : new HlsPlaylist(connectionUrl);
    }
}
