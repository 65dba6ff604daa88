package com.evlania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): an error answer. Thrown by a
 * handler, it is sent as {@code {"errors":[{"code":…,"message":…}]}}, the shape the app's
 * {@code ErrorUtil.parseError} reads into {@code CustomError(errorMessage, errorCode)}.
 */
public class ApiError extends RuntimeException {
    public final int status;
    public final String code;

    public ApiError(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    /** 401: the app treats it as "session invalid". */
    public static ApiError unauthorized() {
        return new ApiError(401, "unauthorized", "Your session has expired. Please log in again.");
    }

    public static ApiError notFound(String what) {
        return new ApiError(404, "not_found", what + " was not found.");
    }

    /** 422: a request the server understood but refuses (validation, wrong credentials…). */
    public static ApiError invalid(String code, String message) {
        return new ApiError(422, code, message);
    }

    JsonObject body() {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", getMessage());
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return body;
    }
}
