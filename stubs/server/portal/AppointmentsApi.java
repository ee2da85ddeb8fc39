// Part of the portal stand-in (see PortalServer): appointments: locations, reasons, providers with working hours, slots, requests, cancel, reschedule.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class AppointmentsApi {
	/** The date form the app parses and sends, e.g. 2014-03-25T09:00:00-0500. */
	static final DateTimeFormatter WIRE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
	static final DateTimeFormatter SAY = DateTimeFormatter.ofPattern("EEE, MMM d 'at' hh:mm a", Locale.US);

	static void register(final PortalServer s) {
		// Seeded appointments are kept as a number of days from today and a time; they get their dates
		// here, on the next day the provider works.
		for (JsonElement e : s.list("appointments")) {
			JsonObject a = e.getAsJsonObject();
			if (a.has("InDays")) {
				JsonObject provider = s.find("providers", "Id", PortalServer.str(a, "ProviderId"));
				LocalDate day = LocalDate.now().plusDays(a.get("InDays").getAsInt());
				while (!works(provider, day)) {
					day = day.plusDays(1);
				}
				setTime(a, provider, day.atTime(LocalTime.parse(PortalServer.str(a, "At"))).atZone(ZoneId.systemDefault()));
				a.remove("InDays");
				a.remove("At");
			}
		}
		s.route("get_user_appointments", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				List<String> people = CoreApi.family(s, account);
				List<JsonObject> coming = new ArrayList<JsonObject>();
				for (JsonElement e : s.list("appointments")) {
					JsonObject a = e.getAsJsonObject();
					if (people.contains(PortalServer.str(a, "PersonId")) && start(a).isAfter(ZonedDateTime.now())) {
						coming.add(a);
					}
				}
				coming.sort(Comparator.comparing(a -> start(a).toInstant()));
				JsonArray list = new JsonArray();
				for (JsonObject a : coming) {
					list.add(appointment(s, a));
				}
				JsonObject out = PortalServer.ok();
				out.add("Appointments", list);
				return out;
			}
		});
		s.route("associated_pratices", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonArray list = new JsonArray();
				for (JsonElement id : account.has("Practices") ? account.getAsJsonArray("Practices") : new JsonArray()) {
					JsonObject practice = s.find("practices", "Id", id.getAsString());
					JsonObject item = new JsonObject();
					item.add("PracticeId", PortalServer.id(id.getAsString()));
					item.add("PracticeName", practice.get("Name"));
					list.add(item);
				}
				JsonObject out = PortalServer.ok();
				out.add("PracticeList", list);
				return out;
			}
		});
		s.route("get_practices_locations", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonArray list = new JsonArray();
				for (JsonObject location : s.all("locations", "PracticeId", PortalServer.ev(body, "PracticeId"))) {
					list.add(location(location));
				}
				JsonObject out = PortalServer.ok();
				out.add("Locations", list);
				return out;
			}
		});
		s.route("get_appointment_reason", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				boolean liveOnly = body.has("LiveSchedulableOnly") && body.get("LiveSchedulableOnly").getAsBoolean();
				JsonArray list = new JsonArray();
				for (JsonElement e : s.list("appointmentReasons")) {
					JsonObject reason = e.getAsJsonObject();
					if (has(reason, "LocationIds", PortalServer.ev(body, "LocationId")) && (!liveOnly || reason.get("LiveSchedulable").getAsBoolean())) {
						list.add(reason(reason));
					}
				}
				JsonObject out = PortalServer.ok();
				out.add("AppointmentReasons", list);
				return out;
			}
		});
		s.route("get_provider_for_location", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonArray list = new JsonArray();
				for (JsonElement e : s.list("providers")) {
					JsonObject provider = e.getAsJsonObject();
					if (has(provider, "LocationIds", PortalServer.ev(body, "LocationId")) && has(provider, "ReasonIds", PortalServer.ev(body, "AppointmentReasonId"))) {
						list.add(provider(provider));
					}
				}
				JsonObject out = PortalServer.ok();
				out.add("Providers", list);
				return out;
			}
		});
		s.route("search_available_appointments", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				if (PortalServer.str(body, "EndDate") == null) {
					return PortalServer.fail("Please pick a preferred date.");
				}
				ZonedDateTime from = ZonedDateTime.parse(PortalServer.str(body, "StartDate"), WIRE);
				ZonedDateTime to = ZonedDateTime.parse(PortalServer.str(body, "EndDate"), WIRE);
				String reasonId = PortalServer.ev(body, "AppointmentReasonId");
				JsonArray list = new JsonArray();
				for (JsonElement pid : body.getAsJsonArray("ProviderIds")) {
					JsonObject provider = s.find("providers", "Id", PortalServer.str(pid.getAsJsonObject(), "EncryptedValue"));
					if (provider == null || !has(provider, "ReasonIds", reasonId) || !atOneOf(provider, body.getAsJsonArray("LocationIds"))) {
						continue;
					}
					JsonArray slots = new JsonArray();
					for (ZonedDateTime start : freeSlots(s, provider, from, to)) {
						JsonObject slot = new JsonObject();
						slot.addProperty("StartDate", WIRE.format(start));
						slot.addProperty("EndDate", WIRE.format(start.plusMinutes(provider.get("SlotMinutes").getAsInt())));
						slot.add("IsLiveSchedulable", provider.get("LiveSchedulable"));
						slots.add(slot);
					}
					JsonObject item = new JsonObject();
					item.add("Provider", provider(provider));
					item.add("AppointmentSlots", slots);
					list.add(item);
				}
				JsonObject out = PortalServer.ok();
				out.add("ProviderAvailableAppointments", list);
				return out;
			}
		});
		s.route("request_appointment", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				String personId = PortalServer.ev(body, "PersonId");
				JsonObject location = s.find("locations", "Id", PortalServer.ev(body, "LocationId"));
				JsonObject provider = s.find("providers", "Id", PortalServer.ev(body, "ProviderId"));
				String reasonId = PortalServer.ev(body, "AppointmentReasonId");
				if (!CoreApi.family(s, account).contains(personId)) {
					return PortalServer.fail("The patient is not on this account.");
				}
				if (location == null || provider == null || !has(provider, "LocationIds", PortalServer.str(location, "Id")) || !has(provider, "ReasonIds", reasonId)) {
					return PortalServer.fail("The provider does not see patients for this reason at this location.");
				}
				ZonedDateTime start = ZonedDateTime.parse(PortalServer.str(body, "StartDate"), WIRE);
				if (!open(s, provider, start)) {
					return PortalServer.fail("That time is no longer available. Please choose another time.");
				}
				boolean live = provider.get("LiveSchedulable").getAsBoolean();
				JsonObject a = new JsonObject();
				a.addProperty("Id", s.newId());
				a.addProperty("PersonId", personId);
				a.addProperty("LocationId", PortalServer.str(location, "Id"));
				a.addProperty("ProviderId", PortalServer.str(provider, "Id"));
				a.addProperty("ReasonId", reasonId);
				a.add("Comments", body.get("AppointmentDetails"));
				a.addProperty("Status", live ? "Scheduled" : "Requested");
				a.addProperty("IsConfirmed", false);
				a.addProperty("IsCancelled", false);
				a.addProperty("CreateDate", WIRE.format(ZonedDateTime.now()));
				setTime(a, provider, start);
				s.list("appointments").add(a);
				JsonObject out = PortalServer.ok();
				out.addProperty("SuccessMessage", (live ? "Your appointment with " : "Your request for an appointment with ")
						+ PortalServer.str(provider, "Name") + " on " + SAY.format(start.withZoneSameInstant(ZoneId.systemDefault()))
						+ (live ? " is scheduled." : " was sent to the practice."));
				return out;
			}
		});
		s.route("reschedule_appointment", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject a = owned(s, account, PortalServer.ev(body, "AppointmentId"));
				if (a == null || a.get("IsCancelled").getAsBoolean()) {
					return PortalServer.fail("The appointment was not found.");
				}
				JsonObject provider = s.find("providers", "Id", PortalServer.str(a, "ProviderId"));
				ZonedDateTime start = ZonedDateTime.parse(body.getAsJsonArray("AppointmentDateTimes").get(0).getAsString(), WIRE);
				if (!open(s, provider, start)) {
					return PortalServer.fail("That time is no longer available. Please choose another time.");
				}
				setTime(a, provider, start);
				a.add("ReasonForReschedule", body.get("ReasonForReschedule"));
				JsonObject out = PortalServer.ok();
				out.addProperty("SuccessMessage", "Your appointment with " + PortalServer.str(provider, "Name") + " is moved to "
						+ SAY.format(start.withZoneSameInstant(ZoneId.systemDefault())) + ".");
				return out;
			}
		});
		s.route("get_appointment_cancellation_reasons", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject out = PortalServer.ok();
				out.add("Reasons", s.list("cancellationReasons"));
				return out;
			}
		});
		s.route("cancel_appointment", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject a = owned(s, account, PortalServer.ev(body, "AppointmentId"));
				if (a == null || a.get("IsCancelled").getAsBoolean()) {
					return PortalServer.fail("The appointment was not found.");
				}
				a.addProperty("IsCancelled", true);
				a.add("ReasonForCancellation", body.get("ReasonForCancellation"));
				return PortalServer.ok();
			}
		});
		s.route("confirm_appointment", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject a = owned(s, account, PortalServer.ev(body, "AppointmentID"));
				if (a == null || a.get("IsCancelled").getAsBoolean()) {
					return PortalServer.fail("The appointment was not found.");
				}
				a.addProperty("IsConfirmed", true);
				return PortalServer.ok();
			}
		});
	}

	static JsonObject owned(PortalServer s, JsonObject account, String id) {
		JsonObject a = s.find("appointments", "Id", id);
		return a != null && CoreApi.family(s, account).contains(PortalServer.str(a, "PersonId")) ? a : null;
	}

	static ZonedDateTime start(JsonObject a) {
		return ZonedDateTime.parse(PortalServer.str(a, "StartDate"), WIRE);
	}

	static void setTime(JsonObject a, JsonObject provider, ZonedDateTime start) {
		a.addProperty("StartDate", WIRE.format(start));
		a.addProperty("EndDate", WIRE.format(start.plusMinutes(provider.get("SlotMinutes").getAsInt())));
	}

	static boolean has(JsonObject o, String listKey, String value) {
		for (JsonElement e : o.getAsJsonArray(listKey)) {
			if (e.getAsString().equals(value)) {
				return true;
			}
		}
		return false;
	}

	static boolean atOneOf(JsonObject provider, JsonArray locationIds) {
		for (JsonElement e : locationIds) {
			if (has(provider, "LocationIds", PortalServer.str(e.getAsJsonObject(), "EncryptedValue"))) {
				return true;
			}
		}
		return false;
	}

	static boolean works(JsonObject provider, LocalDate day) {
		for (JsonElement e : provider.getAsJsonArray("Days")) {
			if (e.getAsInt() == day.getDayOfWeek().getValue()) {
				return true;
			}
		}
		return false;
	}

	/** The provider's slots from..to (and after now) that no appointment holds, in this machine's time zone. */
	static List<ZonedDateTime> freeSlots(PortalServer s, JsonObject provider, ZonedDateTime from, ZonedDateTime to) {
		List<ZonedDateTime> out = new ArrayList<ZonedDateTime>();
		ZoneId zone = ZoneId.systemDefault();
		int minutes = provider.get("SlotMinutes").getAsInt();
		for (LocalDate day = from.withZoneSameInstant(zone).toLocalDate(); !day.isAfter(to.withZoneSameInstant(zone).toLocalDate()); day = day.plusDays(1)) {
			if (!works(provider, day)) {
				continue;
			}
			for (JsonElement e : provider.getAsJsonArray("Hours")) {
				String[] range = e.getAsString().split("-");
				LocalTime end = LocalTime.parse(range[1]);
				for (LocalTime t = LocalTime.parse(range[0]); !t.plusMinutes(minutes).isAfter(end); t = t.plusMinutes(minutes)) {
					ZonedDateTime start = day.atTime(t).atZone(zone);
					if (!start.isBefore(from) && start.isBefore(to) && start.isAfter(ZonedDateTime.now()) && !booked(s, provider, start)) {
						out.add(start);
					}
				}
			}
		}
		return out;
	}

	/** True when the time is one of the provider's slots, still to come and held by no appointment. */
	static boolean open(PortalServer s, JsonObject provider, ZonedDateTime start) {
		return freeSlots(s, provider, start, start.plusMinutes(1)).size() == 1;
	}

	static boolean booked(PortalServer s, JsonObject provider, ZonedDateTime start) {
		for (JsonElement e : s.list("appointments")) {
			JsonObject a = e.getAsJsonObject();
			if (PortalServer.str(provider, "Id").equals(PortalServer.str(a, "ProviderId")) && !a.get("IsCancelled").getAsBoolean()
					&& start(a).toInstant().equals(start.toInstant())) {
				return true;
			}
		}
		return false;
	}

	/** An appointment as the app's Appointment class reads it (no Patient: the app finds it by PersonId). */
	static JsonObject appointment(PortalServer s, JsonObject a) {
		JsonObject location = s.find("locations", "Id", PortalServer.str(a, "LocationId"));
		JsonObject practice = s.find("practices", "Id", PortalServer.str(location, "PracticeId"));
		JsonObject out = new JsonObject();
		out.add("Id", PortalServer.id(PortalServer.str(a, "Id")));
		out.add("PersonId", PortalServer.id(PortalServer.str(a, "PersonId")));
		out.add("AppointmentReason", reason(s.find("appointmentReasons", "Id", PortalServer.str(a, "ReasonId"))));
		JsonObject p = new JsonObject();
		p.add("Id", PortalServer.id(PortalServer.str(practice, "Id")));
		for (String key : new String[] { "Name", "VendorPracticeId", "Address", "Disclaimer" }) {
			p.add(key, practice.get(key));
		}
		out.add("Practice", p);
		out.add("Location", location(location));
		out.add("Provider", provider(s.find("providers", "Id", PortalServer.str(a, "ProviderId"))));
		for (String key : new String[] { "StartDate", "EndDate", "Comments", "Status", "IsCancelled", "IsConfirmed", "CreateDate" }) {
			if (a.has(key)) {
				out.add(key, a.get(key));
			}
		}
		out.addProperty("IsDeleted", false);
		return out;
	}

	static JsonObject location(JsonObject location) {
		JsonObject out = new JsonObject();
		out.add("Id", PortalServer.id(PortalServer.str(location, "Id")));
		out.add("VendorLocationId", location.get("VendorLocationId"));
		out.add("Name", location.get("Name"));
		out.add("Address", location.get("Address"));
		return out;
	}

	static JsonObject reason(JsonObject reason) {
		JsonObject out = new JsonObject();
		out.add("Id", PortalServer.id(PortalServer.str(reason, "Id")));
		out.add("Name", reason.get("Name"));
		out.add("Description", reason.get("Description"));
		out.add("VendorAppointmentReasonId", reason.get("VendorAppointmentReasonId"));
		return out;
	}

	static JsonObject provider(JsonObject provider) {
		JsonObject out = new JsonObject();
		out.add("Id", PortalServer.id(PortalServer.str(provider, "Id")));
		out.add("Name", provider.get("Name"));
		return out;
	}
}
