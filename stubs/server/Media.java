/*
 * Stands in for the media services of the app's server: the sounds the player plays, made here as
 * plain WAV tones as long as their "media" seed row says, and the shake, which finds the "shake" rows
 * of stubs/server/seed.txt in turn and keeps each find as a "shaken" row (who, what).
 */
package server;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

final class Media {
    private final StubServer server;

    Media(StubServer server) {
        this.server = server;
    }

    /** WsShake: the next item in turn; with none to find, a failure. */
    synchronized Map<String, Object> shake(Map<String, String> query, String host) {
        List<Object> items = server.actions("shake", host);
        if (items.isEmpty()) return StubServer.failure("Nothing to find now");
        List<String[]> shaken = server.rows("shaken");
        Map<?, ?> found = (Map<?, ?>) items.get(shaken.size() % items.size());
        shaken.add(new String[] {"shaken", query.getOrDefault("LoginStr", ""), (String) found.get("title")});
        Map<String, Object> answer = StubServer.ok();
        answer.put("actions", List.of(found));
        return answer;
    }

    /** Play.wav?ZID=&ActionID=: the action's tone, 8000 samples a second of 8 bits, mono. */
    byte[] sound(Map<String, String> query) {
        for (String[] row : server.rows("media")) {
            if (!row[1].equals(query.get("ZID")) || !row[2].equals(query.get("ActionID"))) continue;
            int rate = 8000, samples = rate * Integer.parseInt(row[3]);
            ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                    .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
            for (int i = 0; i < samples; i++) wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)));
            return wav.array();
        }
        throw new IllegalArgumentException("No media " + query.get("ZID") + "/" + query.get("ActionID"));
    }
}
