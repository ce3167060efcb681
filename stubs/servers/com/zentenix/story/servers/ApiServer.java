/*
 * Stand-in for the app's API server (https://stories-api.vendor.example) that NetworkRequestsManager calls
 * (tests and the README's start command only; see README, "Stand-ins").
 */
package com.zentenix.story.servers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

/**
 * POST /api/v1/gdpr_tickets: JSON {email_address, message}; 201 {"message":"ok"}, or 400 with a message when the
 * email address is missing or blank.
 * POST /api/v1/devices: the device headers (recorded, see received()); 200 {"message":"ok"}.
 * POST /api/v1/play_store/premium_subscriptions: a licence server that never grants a subscription: always 403.
 */
public class ApiServer extends StubServer {
    public static final String GDPR_TICKETS = "/api/v1/gdpr_tickets";
    public static final String DEVICES = "/api/v1/devices";
    public static final String PREMIUM_SUBSCRIPTIONS = "/api/v1/play_store/premium_subscriptions";

    public ApiServer(int port) throws IOException {
        super(port);
    }

    @Override
    protected void handle(HttpExchange exchange, Received request) throws IOException {
        boolean post = request.method.equals("POST");
        switch (request.path) {
            case GDPR_TICKETS:
                if (!post) sendMessage(exchange, 405, "method not allowed");
                else if (emailAddress(request.body).isEmpty()) sendMessage(exchange, 400, "email_address is required");
                else sendMessage(exchange, 201, "ok");
                break;
            case DEVICES:
                if (!post) sendMessage(exchange, 405, "method not allowed");
                else sendMessage(exchange, 200, "ok");
                break;
            case PREMIUM_SUBSCRIPTIONS:
                if (!post) sendMessage(exchange, 405, "method not allowed");
                else sendMessage(exchange, 403, "subscription not verified: this licence server grants none");
                break;
            default:
                sendMessage(exchange, 404, "not found");
        }
    }

    private static String emailAddress(String body) {
        try {
            JsonElement json = JsonParser.parseString(body);
            JsonElement email = json.isJsonObject() ? ((JsonObject) json).get("email_address") : null;
            return email != null && email.isJsonPrimitive() ? email.getAsString().trim() : "";
        } catch (JsonParseException | IllegalStateException e) {
            return "";
        }
    }
}
