package com.evlania.stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): S3-style presigned uploads to
 * this server, one store for each upload path of an area. The area hands out a slot
 * ({@link #presign}: the URL and the form fields to send), the app POSTs the fields and the file
 * there as multipart/form-data ({@link #upload}: the key, policy and signature handed out and a
 * non-empty file part, answered with the success_action_status the form asks for, as S3 does), and
 * when the app sends the file's URL the area checks that it names a file that arrived in a slot of
 * the same owner ({@link #received}).
 */
final class Uploads {
    /** One slot handed out and, once it arrived, its file. */
    static final class Slot {
        final String owner;
        final String policy;
        final String signature;
        byte[] bytes;
        String fileName;

        Slot(String owner, String policy, String signature) {
            this.owner = owner;
            this.policy = policy;
            this.signature = signature;
        }
    }

    private final String path;
    /** The slots by key, in the order they were handed out. */
    final Map<String, Slot> slots = new LinkedHashMap<>();

    Uploads(String path) {
        this.path = path;
    }

    /** {"url", "form-data": {key, success_action_status, acl (when given), policy, x-amz-*}} for one file under key. */
    JsonObject presign(Call call, String key, String owner, String acl) {
        String policy = Base64.getEncoder().encodeToString(("{\"key\":\"" + key + "\"}").getBytes(StandardCharsets.UTF_8));
        Slot slot = new Slot(owner, policy, Integer.toHexString((key + policy).hashCode()));
        slots.put(key, slot);
        JsonObject fields = new JsonObject();
        fields.addProperty("key", key);
        fields.addProperty("success_action_status", "201");
        if (acl != null) fields.addProperty("acl", acl);
        fields.addProperty("policy", policy);
        fields.addProperty("x-amz-credential", "stub/" + path);
        fields.addProperty("x-amz-algorithm", "AWS4-HMAC-SHA256");
        fields.addProperty("x-amz-date", StubState.APP_DATE.format(Instant.now()));
        fields.addProperty("x-amz-signature", slot.signature);
        JsonObject answer = Json.success();
        answer.addProperty("url", call.server().baseUrl() + path);
        answer.add("form-data", fields);
        return answer;
    }

    /** The multipart POST to the upload URL. */
    Object upload(Call call) throws IOException {
        String type = call.header("Content-Type");
        int at = type == null || !type.startsWith("multipart/form-data") ? -1 : type.indexOf("boundary=");
        if (at < 0) throw new ApiError(400, "bad_request", "multipart/form-data expected");
        byte[] body = call.rawBody();
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        String fileName = null;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int fileAt = headers.indexOf("filename=\"");
                if (fileAt >= 0) fileName = headers.substring(fileAt + 10, headers.indexOf('"', fileAt + 10));
                int from = headersEnd + 4;
                parts.put(name, Arrays.copyOfRange(body, from, Math.max(from, next - 2)));
            }
            start = next;
        }
        Slot slot = slots.get(text(parts.get("key")));
        if (slot == null || !slot.policy.equals(text(parts.get("policy")))
                || !slot.signature.equals(text(parts.get("x-amz-signature")))) {
            throw new ApiError(403, "AccessDenied", "Invalid upload key, policy or signature.");
        }
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) throw new ApiError(400, "EntityTooSmall", "The file is empty.");
        slot.bytes = file;
        slot.fileName = fileName;
        String status = text(parts.get("success_action_status"));
        call.setStatus(status != null && status.matches("20[0-4]") ? Integer.parseInt(status) : 204);
        return null;
    }

    /** The slot of an upload URL handed out here when its file arrived and the slot is the owner's, else null. */
    Slot received(Call call, String url, String owner) {
        String base = call.server().baseUrl() + path + "/";
        Slot slot = url != null && url.startsWith(base) ? slots.get(url.substring(base.length())) : null;
        return slot != null && slot.bytes != null && slot.owner.equals(owner) ? slot : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
