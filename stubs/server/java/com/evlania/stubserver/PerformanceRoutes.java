package com.evlania.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in of the app's server ({@link StubApiServer}): the therapist's performance,
 * computed from the bookings the server holds (seed key {@code booking_history}: {therapist_id,
 * id, days_ago, modality_title, client_name, payout, status completed|cancelled_by_pro,
 * special_request, special_request_accepted, rating, review}, {@code data/performance.json}).
 * Bookings, earnings (paged payouts) and ratings (paged reviews) are counted between start_date
 * and end_date (yyyy-MM-dd, both days included; none means all time) and compared with the same
 * length of time just before; the early cancellations left are the ones the appointment routes
 * count down; the reliability rate is the share of bookings not cancelled by the therapist; the
 * special request rate the share of special requests accepted.
 */
public final class PerformanceRoutes {
    private PerformanceRoutes() {
    }

    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US);
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US);
    /** Payouts are sent this many days after the session; until then they are pending. */
    static final int PAYOUT_DAYS = 3;

    /** This area's state of one server: the bookings, each with its day. */
    private static final class AreaState {
        final List<JsonObject> bookings = new ArrayList<>();

        AreaState(StubState state) {
            JsonElement seeded = state.seed("booking_history");
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            if (seeded == null) return;
            for (JsonElement e : seeded.getAsJsonArray()) {
                JsonObject booking = e.getAsJsonObject().deepCopy();
                booking.addProperty("day", today.minusDays(booking.remove("days_ago").getAsLong()).toString());
                bookings.add(booking);
            }
            bookings.sort((a, b) -> b.get("day").getAsString().compareTo(a.get("day").getAsString()));
        }
    }

    private static AreaState of(StubState state) {
        return state.area(AreaState.class, AreaState::new);
    }

    public static void register(StubApiServer server) {
        of(server.state());
        server.route("GET", "api/therapists/{therapist_id}/performance/bookings", PerformanceRoutes::bookings)
                .route("GET", "api/therapists/{therapist_id}/performance/earnings", PerformanceRoutes::earnings)
                .route("GET", "api/therapists/{therapist_id}/performance/ratings", PerformanceRoutes::ratings)
                .route("GET", "api/therapists/{therapist_id}/performance/early_cancellations", PerformanceRoutes::earlyCancellations)
                .route("GET", "api/therapists/{therapist_id}/performance/reliability_rate", PerformanceRoutes::reliabilityRate)
                .route("GET", "api/therapists/{therapist_id}/performance/special_request_rate", PerformanceRoutes::specialRequestRate);
    }

    // ---- the bookings of a period ----

    /** The asked days: [start, end], or null for all time. */
    private static LocalDate[] period(Call call) {
        String start = call.query("start_date");
        String end = call.query("end_date");
        if (start == null || start.isEmpty() || end == null || end.isEmpty()) return null;
        try {
            LocalDate from = LocalDate.parse(start, DAY);
            LocalDate to = LocalDate.parse(end, DAY);
            if (to.isBefore(from)) throw ApiError.invalid("invalid_dates", "The end date is before the start date.");
            return new LocalDate[]{from, to};
        } catch (java.time.format.DateTimeParseException e) {
            throw ApiError.invalid("invalid_dates", "Dates are yyyy-MM-dd.");
        }
    }

    /** The same number of days just before the period. */
    private static LocalDate[] before(LocalDate[] period) {
        long days = ChronoUnit.DAYS.between(period[0], period[1]) + 1;
        return new LocalDate[]{period[0].minusDays(days), period[0].minusDays(1)};
    }

    /** The therapist's completed bookings in the period (all of them when it is null), latest first. */
    private static List<JsonObject> completed(Call call, int me, LocalDate[] period) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject booking : of(call.state()).bookings) {
            if (booking.get("therapist_id").getAsInt() != me || !"completed".equals(booking.get("status").getAsString())) continue;
            LocalDate day = LocalDate.parse(booking.get("day").getAsString());
            if (period == null || (!day.isBefore(period[0]) && !day.isAfter(period[1]))) list.add(booking);
        }
        return list;
    }

    private static int pages(int count) {
        return Math.max(1, (count + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    private static String money(double amount) {
        return String.format(Locale.US, "$%,.2f", amount);
    }

    private static String shown(JsonObject booking) {
        return LocalDate.parse(booking.get("day").getAsString()).format(SHOWN);
    }

    // ---- endpoints ----

    static Object bookings(Call call) {
        int me = call.ownTherapistId();
        LocalDate[] period = period(call);
        JsonObject body = Json.result();
        body.addProperty("count", completed(call, me, period).size());
        body.addProperty("total_pages", 1);
        body.addProperty("comparison_count", period == null ? 0 : completed(call, me, before(period)).size());
        return body;
    }

    static Object earnings(Call call) {
        int me = call.ownTherapistId();
        LocalDate[] period = period(call);
        List<JsonObject> list = completed(call, me, period);
        double total = 0;
        for (JsonObject booking : list) total += booking.get("payout").getAsDouble();
        double previous = 0;
        if (period != null) for (JsonObject booking : completed(call, me, before(period))) previous += booking.get("payout").getAsDouble();
        LocalDate paidBefore = LocalDate.now(ZoneOffset.UTC).minusDays(PAYOUT_DAYS - 1);
        JsonArray earnings = new JsonArray();
        for (JsonObject booking : call.pageOf(list, PAGE_SIZE)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", booking.get("id").getAsInt());
            entry.addProperty("amount", String.format(Locale.US, "%.2f", booking.get("payout").getAsDouble()));
            entry.addProperty("currency_amount", money(booking.get("payout").getAsDouble()));
            entry.addProperty("description", booking.get("modality_title").getAsString() + " with " + booking.get("client_name").getAsString());
            entry.addProperty("date", shown(booking));
            entry.addProperty("status", LocalDate.parse(booking.get("day").getAsString()).isBefore(paidBefore) ? "paid" : "pending");
            entry.addProperty("type", "PAYOUT_ENTRY_INFO");
            earnings.add(entry);
        }
        JsonObject body = Json.result();
        body.addProperty("currency", "usd");
        body.addProperty("currency_symbol", "$");
        body.addProperty("count", earnings.size());
        body.addProperty("total_pages", pages(list.size()));
        body.addProperty("total_amount", Math.round(total * 100) / 100.0);
        body.addProperty("total_currency_amount", money(total));
        body.addProperty("comparison_earnings", Math.round(previous * 100) / 100.0);
        body.addProperty("currency_comparison_earnings", money(previous));
        body.add("earnings", earnings);
        return body;
    }

    static Object ratings(Call call) {
        int me = call.ownTherapistId();
        List<JsonObject> rated = new ArrayList<>();
        for (JsonObject booking : completed(call, me, period(call))) if (booking.has("rating")) rated.add(booking);
        double sum = 0;
        for (JsonObject booking : rated) sum += booking.get("rating").getAsInt();
        JsonArray reviews = new JsonArray();
        for (JsonObject booking : call.pageOf(rated, PAGE_SIZE)) {
            JsonObject review = new JsonObject();
            review.addProperty("id", booking.get("id").getAsInt());
            review.addProperty("rating", booking.get("rating").getAsInt());
            review.addProperty("body", booking.has("review") ? booking.get("review").getAsString() : "");
            review.addProperty("client_name", booking.get("client_name").getAsString());
            review.addProperty("date", shown(booking));
            review.addProperty("type", "RATE_ENTRY_INFO");
            reviews.add(review);
        }
        JsonObject body = Json.result();
        body.addProperty("client_rating", rated.isEmpty() ? 0.0 : Math.round(sum / rated.size() * 100) / 100.0);
        body.addProperty("total_pages", pages(rated.size()));
        body.add("reviews", reviews);
        return body;
    }

    static Object earlyCancellations(Call call) {
        call.ownTherapistId();
        JsonObject user = call.currentUser();
        JsonObject body = Json.result();
        body.addProperty("available_cancellation_count", user.has("available_cancellations")
                ? user.get("available_cancellations").getAsInt() : AppointmentRoutes.DEFAULT_CANCELLATIONS);
        body.addProperty("cancellation_max", AppointmentRoutes.DEFAULT_CANCELLATIONS);
        return body;
    }

    private static String percent(int part, int whole) {
        return whole == 0 ? "0%" : Math.round(part * 100.0 / whole) + "%";
    }

    static Object reliabilityRate(Call call) {
        int me = call.ownTherapistId();
        int kept = 0;
        int all = 0;
        for (JsonObject booking : of(call.state()).bookings) {
            if (booking.get("therapist_id").getAsInt() != me) continue;
            all++;
            if (!"cancelled_by_pro".equals(booking.get("status").getAsString())) kept++;
        }
        JsonObject body = Json.result();
        body.addProperty("reliability_rate", percent(kept, all));
        return body;
    }

    static Object specialRequestRate(Call call) {
        int me = call.ownTherapistId();
        int accepted = 0;
        int received = 0;
        for (JsonObject booking : of(call.state()).bookings) {
            if (booking.get("therapist_id").getAsInt() != me || !booking.get("special_request").getAsBoolean()) continue;
            received++;
            if (booking.get("special_request_accepted").getAsBoolean()) accepted++;
        }
        JsonObject body = Json.result();
        body.addProperty("special_request_rate", percent(accepted, received));
        return body;
    }
}
