package com.evlania.stubserver;

import static com.evlania.stubserver.Json.array;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): the inbox. Chats between the
 * therapist, clients and partner pros, with their messages (pages of 10, newest first, older pages
 * asked by the id of the oldest message held), what each member has seen, messages refused for
 * profanity (kept for their sender only), reports on chat members, the therapist's announcements
 * and the phone bridge numbers made for appointments. A chat's appointment is the record of that id
 * in the appointments' store ({@link NavRoutes}). Seeded from the keys {@code chat_users},
 * {@code chats}, {@code chat_report_reasons}, {@code profanity} and {@code therapist_announcements}
 * ({@code data/inbox.json}).
 */
public final class InboxRoutes {
    private InboxRoutes() {
    }

    static final int PAGE = 10;
    /** The timestamps of chat messages, as the chat reads them (yyyy-MM-dd'T'HH:mm:ss.SSSZ). */
    static final DateTimeFormatter CHAT_DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx", Locale.US).withZone(ZoneOffset.UTC);

    static final class Message {
        final int id;
        final int senderId;
        final String text;
        final Instant at;
        final boolean rejected;

        Message(int id, int senderId, String text, Instant at, boolean rejected) {
            this.id = id;
            this.senderId = senderId;
            this.text = text;
            this.at = at;
            this.rejected = rejected;
        }
    }

    static final class Chat {
        final int id;
        final Set<Integer> members = new TreeSet<>();
        final List<Message> messages = new ArrayList<>();
        /** Member id to the id of the newest message that member has seen. */
        final Map<Integer, Integer> seenUpTo = new HashMap<>();
        Integer cartProductId;

        Chat(int id) {
            this.id = id;
        }
    }

    /** This area's state of one server. */
    static final class InboxState {
        final Map<Integer, JsonObject> users;
        final Map<Integer, JsonObject> cartProducts;
        final Map<Integer, Chat> chats = new LinkedHashMap<>();
        final Map<Integer, JsonObject> reasons;
        final Set<String> profanity = new HashSet<>();
        final List<JsonObject> announcements = new ArrayList<>();
        final List<JsonObject> reports = new ArrayList<>();
        /** "cartProductId/partnerId" (0 for the client) to the bridge numbers made for it. */
        final Map<String, JsonObject> bridges = new HashMap<>();
        int nextMessageId = 90000;

        InboxState(StubState state) {
            Instant now = Instant.now();
            users = Json.byKey(state.seed("chat_users"), "user_id");
            cartProducts = NavRoutes.of(state).appointments;
            reasons = Json.byKey(state.seed("chat_report_reasons"), "id");
            for (JsonElement e : array(state.seed("profanity"))) profanity.add(e.getAsString().toLowerCase(Locale.US));
            for (JsonElement e : array(state.seed("therapist_announcements"))) announcements.add(e.getAsJsonObject().deepCopy());
            for (JsonElement e : array(state.seed("chats"))) {
                JsonObject seeded = e.getAsJsonObject();
                Chat chat = new Chat(seeded.get("chat_id").getAsInt());
                for (JsonElement id : seeded.getAsJsonArray("participant_ids")) chat.members.add(id.getAsInt());
                if (seeded.has("cart_product_id")) chat.cartProductId = seeded.get("cart_product_id").getAsInt();
                for (JsonElement m : seeded.getAsJsonArray("messages")) {
                    JsonObject message = m.getAsJsonObject();
                    chat.messages.add(new Message(message.get("message_id").getAsInt(), message.get("sender_id").getAsInt(),
                            message.get("text").getAsString(),
                            now.minus(message.get("minutes_ago").getAsLong(), ChronoUnit.MINUTES), false));
                }
                if (seeded.has("seen_up_to")) {
                    for (Map.Entry<String, JsonElement> seen : seeded.getAsJsonObject("seen_up_to").entrySet()) {
                        chat.seenUpTo.put(Integer.parseInt(seen.getKey()), seen.getValue().getAsInt());
                    }
                }
                chats.put(chat.id, chat);
            }
        }
    }

    static InboxState of(StubState state) {
        return state.area(InboxState.class, InboxState::new);
    }

    public static void register(StubApiServer server) {
        server.route("GET", "api/chats", InboxRoutes::chatList)
                .route("POST", "api/chats", InboxRoutes::createOrFetchChat)
                .route("GET", "api/chats/{chat_id}", InboxRoutes::chatPage)
                .route("POST", "api/chats/{chat_id}/chat_messages", InboxRoutes::sendMessage)
                .route("GET", "api/chat_report_reasons", InboxRoutes::reportReasons)
                .route("POST", "api/chats/{chat_id}/reports", InboxRoutes::report)
                .route("GET", "api/therapists/{therapist_id}/therapist_announcements", InboxRoutes::announcements)
                .route("PUT", "api/therapists/{therapist_id}/therapist_announcements/{message_id}", InboxRoutes::readAnnouncement)
                .route("POST", "api/cart_products/{cart_product_id}/phone_bridge", InboxRoutes::clientBridge)
                .route("POST", "api/cart_products/{cart_product_id}/therapists/{partner_id}/phone_bridge", InboxRoutes::partnerBridge);
    }

    // ---- what a test reads ----

    /** The reports received so far ({chat_id, reporter_id, reported_id, chat_report_reason_id, reporter_notes}). */
    public static List<JsonObject> reports(StubApiServer server) {
        synchronized (server.state()) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject report : of(server.state()).reports) copy.add(report.deepCopy());
            return copy;
        }
    }

    /** The texts of a chat's messages, oldest first, refused ones marked "(rejected) ". */
    public static List<String> messageTexts(StubApiServer server, int chatId) {
        synchronized (server.state()) {
            List<String> texts = new ArrayList<>();
            for (Message m : of(server.state()).chats.get(chatId).messages) texts.add((m.rejected ? "(rejected) " : "") + m.text);
            return texts;
        }
    }

    /** A message from another member, as if sent now (what the therapist's next page shows). */
    public static void receive(StubApiServer server, int chatId, int senderId, String text) {
        synchronized (server.state()) {
            InboxState inbox = of(server.state());
            Chat chat = inbox.chats.get(chatId);
            chat.messages.add(new Message(inbox.nextMessageId++, senderId, text, Instant.now(), false));
        }
    }

    /** The messages of others in the user's chats that the user has not seen yet. */
    static int unreadMessages(StubState state, int me) {
        int unread = 0;
        for (Chat chat : of(state).chats.values()) {
            if (!chat.members.contains(me)) continue;
            int seen = chat.seenUpTo.getOrDefault(me, 0);
            for (Message m : visible(chat, me, null)) if (m.senderId != me && m.id > seen) unread++;
        }
        return unread;
    }

    // ---- endpoints ----

    /** Page {@code page} (from 1) of the user's chats, the latest activity first: {@code ChatListResponse}. */
    static Object chatList(Call call) {
        int me = call.currentUserId();
        InboxState inbox = of(call.state());
        List<Chat> mine = new ArrayList<>();
        for (Chat chat : inbox.chats.values()) if (chat.members.contains(me)) mine.add(chat);
        mine.sort((a, b) -> lastActivity(b, me).compareTo(lastActivity(a, me)));
        JsonArray list = new JsonArray();
        for (Chat chat : call.pageOf(mine, PAGE)) list.add(chatJson(inbox, chat, me, visible(chat, me, null), false));
        return Json.answer("chat_list", list);
    }

    /**
     * A page of one chat's messages: the newest, or with {@code page} the ones older than that
     * message id. The user has then seen the chat up to its newest message.
     */
    static Object chatPage(Call call) {
        int me = call.currentUserId();
        InboxState inbox = of(call.state());
        Chat chat = memberChat(call, inbox, me);
        Integer before = call.query("page") == null || call.query("page").isEmpty() ? null : Integer.parseInt(call.query("page"));
        markSeen(chat, me);
        return chatJson(inbox, chat, me, visible(chat, me, before), false);
    }

    /**
     * {"message": text} from a member. A blank message is refused; one with a word of the
     * profanity list is kept for its sender as rejected and refused with
     * {@code chat_message_rejected_profanity}. Otherwise the chat's newest page is returned.
     */
    static Object sendMessage(Call call) throws IOException {
        int me = call.currentUserId();
        InboxState inbox = of(call.state());
        Chat chat = memberChat(call, inbox, me);
        JsonElement text = call.body().get("message");
        String message = text == null || text.isJsonNull() ? "" : text.getAsString().trim();
        if (message.isEmpty()) throw ApiError.invalid("chat_message_blank", "The message is empty.");
        boolean profane = false;
        for (String word : message.toLowerCase(Locale.US).split("[^\\p{L}\\p{N}']+")) {
            if (inbox.profanity.contains(word)) profane = true;
        }
        chat.messages.add(new Message(inbox.nextMessageId++, me, message, Instant.now(), profane));
        if (profane) {
            throw ApiError.invalid("chat_message_rejected_profanity",
                    "This message was not sent because it goes against our Terms & Conditions.");
        }
        markSeen(chat, me);
        return chatJson(inbox, chat, me, visible(chat, me, null), false);
    }

    /** {participant_ids: [...]}: the chat of exactly these members (the user among them), made when new. */
    static Object createOrFetchChat(Call call) throws IOException {
        int me = call.currentUserId();
        InboxState inbox = of(call.state());
        Set<Integer> members = new TreeSet<>();
        JsonElement ids = call.body().get("participant_ids");
        if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) members.add(id.getAsInt());
        if (!members.contains(me)) throw ApiError.invalid("chat_participants_invalid", "You must be part of the chat.");
        for (int id : members) {
            if (!inbox.users.containsKey(id)) throw ApiError.invalid("chat_participants_invalid", "User " + id + " can't be messaged.");
        }
        if (members.size() < 2) throw ApiError.invalid("chat_participants_invalid", "A chat needs someone to talk to.");
        for (Chat chat : inbox.chats.values()) {
            if (chat.members.equals(members)) {
                markSeen(chat, me);
                return chatJson(inbox, chat, me, visible(chat, me, null), true);
            }
        }
        Chat chat = new Chat(call.state().nextId());
        chat.members.addAll(members);
        for (JsonObject cart : inbox.cartProducts.values()) {
            if (cart.get("pro_id").getAsInt() == me && cart.has("client") && members.contains(cart.getAsJsonObject("client").get("id").getAsInt())) {
                chat.cartProductId = cart.get("id").getAsInt();
            }
        }
        inbox.chats.put(chat.id, chat);
        return chatJson(inbox, chat, me, visible(chat, me, null), false);
    }

    static Object reportReasons(Call call) {
        call.currentUserId();
        JsonArray reasons = new JsonArray();
        for (JsonObject reason : of(call.state()).reasons.values()) reasons.add(reason.deepCopy());
        return Json.answer("chat_report_reasons", reasons);
    }

    /** {reported_id, chat_report_reason_id, reporter_notes}: another member of the chat, a known reason, some notes. */
    static Object report(Call call) throws IOException {
        int me = call.currentUserId();
        InboxState inbox = of(call.state());
        Chat chat = memberChat(call, inbox, me);
        JsonObject body = call.body();
        int reported = body.has("reported_id") ? body.get("reported_id").getAsInt() : -1;
        int reason = body.has("chat_report_reason_id") ? body.get("chat_report_reason_id").getAsInt() : -1;
        String notes = body.has("reporter_notes") && !body.get("reporter_notes").isJsonNull()
                ? body.get("reporter_notes").getAsString().trim() : "";
        if (reported == me || !chat.members.contains(reported)) {
            throw ApiError.invalid("report_member_invalid", "Choose a member of this chat to report.");
        }
        if (!inbox.reasons.containsKey(reason)) throw ApiError.invalid("report_reason_invalid", "Choose a reason.");
        if (notes.isEmpty()) throw ApiError.invalid("report_notes_blank", "Tell us what happened.");
        JsonObject stored = new JsonObject();
        stored.addProperty("chat_id", chat.id);
        stored.addProperty("reporter_id", me);
        stored.addProperty("reported_id", reported);
        stored.addProperty("chat_report_reason_id", reason);
        stored.addProperty("reporter_notes", notes);
        inbox.reports.add(stored);
        JsonObject out = Json.success();
        out.addProperty("message", "Thanks, we received your report.");
        return out;
    }

    /** The signed-in therapist's announcements, newest first: {@code MessageResponse}. */
    static Object announcements(Call call) {
        int me = call.ownTherapistId();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : of(call.state()).announcements) if (a.get("therapist_id").getAsInt() == me) mine.add(a);
        mine.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject a : mine) list.add(a.deepCopy());
        JsonObject out = Json.success();
        out.add("therapist_announcements", list);
        return out;
    }

    /** {"therapist_announcement": {"read": bool}} on one of the therapist's announcements; answers true. */
    static Object readAnnouncement(Call call) throws IOException {
        int me = call.ownTherapistId();
        for (JsonObject a : of(call.state()).announcements) {
            if (a.get("id").getAsInt() == call.intParam("message_id") && a.get("therapist_id").getAsInt() == me) {
                JsonElement read = call.bodyObject("therapist_announcement").get("read");
                a.addProperty("read", read != null && read.getAsBoolean());
                return Boolean.TRUE;
            }
        }
        throw ApiError.notFound("Announcement " + call.param("message_id"));
    }

    /** The bridge number to call the client of one of the therapist's appointments: {"phone_bridges": {...}}. */
    static Object clientBridge(Call call) {
        JsonObject out = new JsonObject();
        out.add("phone_bridges", bridge(call, 0));
        return out;
    }

    /** The bridge number to call the partner pro of an appointment: {"partner_cart_products": [{"phone_bridges": {...}}]}. */
    static Object partnerBridge(Call call) {
        JsonObject cart = AppointmentRoutes.appointment(call);
        int partner = call.intParam("partner_id");
        boolean known = false;
        if (cart.has("partner_cart_products")) {
            for (JsonElement p : cart.getAsJsonArray("partner_cart_products")) {
                known |= p.getAsJsonObject().getAsJsonObject("pro").get("id").getAsInt() == partner;
            }
        }
        if (!known) throw ApiError.notFound("Partner " + partner);
        JsonObject product = new JsonObject();
        product.add("phone_bridges", bridge(call, partner));
        JsonArray products = new JsonArray();
        products.add(product);
        JsonObject out = new JsonObject();
        out.add("partner_cart_products", products);
        return out;
    }

    // ---- helpers ----

    private static JsonObject bridge(Call call, int partner) {
        JsonObject cart = AppointmentRoutes.appointment(call);
        InboxState inbox = of(call.state());
        String key = cart.get("id").getAsInt() + "/" + partner;
        JsonObject numbers = inbox.bridges.get(key);
        if (numbers == null) {
            int line = 1000 + inbox.bridges.size() * 2;
            numbers = new JsonObject();
            numbers.addProperty("call_number", "+1415555" + String.format(Locale.US, "%04d", line));
            numbers.addProperty("text_number", "+1415555" + String.format(Locale.US, "%04d", line + 1));
            inbox.bridges.put(key, numbers);
        }
        return numbers.deepCopy();
    }

    private static Chat memberChat(Call call, InboxState inbox, int me) {
        Chat chat = inbox.chats.get(call.intParam("chat_id"));
        if (chat == null) throw ApiError.notFound("Chat " + call.param("chat_id"));
        if (!chat.members.contains(me)) throw new ApiError(403, "forbidden", "You are not part of this chat.");
        return chat;
    }

    private static void markSeen(Chat chat, int me) {
        int newest = chat.messages.isEmpty() ? 0 : chat.messages.get(chat.messages.size() - 1).id;
        chat.seenUpTo.merge(me, newest, Math::max);
    }

    private static Instant lastActivity(Chat chat, int me) {
        List<Message> all = visible(chat, me, null);
        return all.isEmpty() ? Instant.EPOCH : all.get(all.size() - 1).at;
    }

    /** The messages the user sees (others' refused ones left out), oldest first, older than {@code before} if given. */
    private static List<Message> visible(Chat chat, int me, Integer before) {
        List<Message> out = new ArrayList<>();
        for (Message m : chat.messages) {
            if (m.rejected && m.senderId != me) continue;
            if (before != null && m.id >= before) continue;
            out.add(m);
        }
        return out;
    }

    /**
     * {@code ChatListItemResponse}: the chat with the newest page of {@code messages} (newest
     * first) and how many remain before it.
     */
    private static JsonObject chatJson(InboxState inbox, Chat chat, int me, List<Message> messages, boolean existed) {
        JsonObject out = new JsonObject();
        JsonObject cart = chat.cartProductId == null ? null : inbox.cartProducts.get(chat.cartProductId);
        out.add("cart_product", cart == null ? null : cart.deepCopy());
        if (cart != null) {
            JsonObject simple = new JsonObject();
            simple.addProperty("id", cart.get("id").getAsInt());
            simple.addProperty("status", cart.get("status").getAsString());
            simple.addProperty("kind", "CartProduct");
            simple.addProperty("title", cart.get("modality_title").getAsString());
            simple.addProperty("modality_title", cart.get("modality_title").getAsString());
            simple.addProperty("detailed_title", cart.get("modality_title").getAsString() + " · " + cart.get("session_length").getAsInt() + " min");
            simple.addProperty("cart_product_image_url", cart.has("cart_product_image_url") ? cart.get("cart_product_image_url").getAsString() : "");
            simple.add("date_time", cart.get("date_time"));
            JsonObject simpleCart = new JsonObject();
            simpleCart.addProperty("cart_id", cart.get("id").getAsInt());
            simpleCart.addProperty("is_couples", false);
            simpleCart.addProperty("back_to_back", false);
            simple.add("cart", simpleCart);
            out.add("simplified_cart_product", simple);
        }
        out.addProperty("chat_id", chat.id);
        int from = Math.max(0, messages.size() - PAGE);
        out.addProperty("chat_messages_remaining", from);
        JsonArray participants = new JsonArray();
        for (int id : chat.members) {
            JsonObject user = inbox.users.get(id);
            JsonObject p = new JsonObject();
            p.addProperty("user_id", id);
            p.addProperty("user_kind", user.get("user_kind").getAsString());
            p.addProperty("name", user.get("name").getAsString());
            p.addProperty("image_url", user.has("image_url") ? user.get("image_url").getAsString() : null);
            p.addProperty("current_user", id == me);
            p.addProperty("last_seen", user.has("last_seen") ? user.get("last_seen").getAsString() : "recently");
            participants.add(p);
        }
        out.add("participants", participants);
        int seen = chat.seenUpTo.getOrDefault(me, 0);
        JsonArray chats = new JsonArray();
        for (int i = messages.size() - 1; i >= from; i--) {
            Message m = messages.get(i);
            JsonObject sender = inbox.users.get(m.senderId);
            JsonObject json = new JsonObject();
            json.addProperty("sender_id", m.senderId);
            json.addProperty("sender_kind", sender.get("user_kind").getAsString());
            json.addProperty("name", sender.get("name").getAsString());
            json.addProperty("image_url", sender.has("image_url") ? sender.get("image_url").getAsString() : null);
            json.addProperty("current_user", m.senderId == me);
            json.addProperty("message_text", m.text);
            json.addProperty("message_id", m.id);
            json.addProperty("timestamp", CHAT_DATE.format(m.at));
            json.addProperty("rejected", m.rejected);
            json.addProperty("seen", m.senderId == me || m.id <= seen);
            chats.add(json);
        }
        out.add("chats", chats);
        out.addProperty("already_exists", existed);
        return out;
    }
}
