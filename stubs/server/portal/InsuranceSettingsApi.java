// Part of the portal stand-in (see PortalServer): insurance cards and images, notification settings and reminders, associated practices, feedback.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public class InsuranceSettingsApi {
	/** The prefix under which the stand-in serves the stored card images. */
	static final String CARDS = "/cards/";
	static final List<String> ID_KEYS = Arrays.asList("Id", "InsurancePolicyVersionId", "PersonId", "PracticeId",
			"VendorInsurancePolicyId", "GuarantorId", "GuarantorContactId");

	static void register(final PortalServer s) {
		PortalServer.Api current = new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				return insurances(s, account, body, false);
			}
		};
		s.route("get_insurances_not_archeive", current);
		s.route("get_current_insurance", current);
		s.route("get_insurance_archeive", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				return insurances(s, account, body, true);
			}
		});
		s.route("get_insurance_card", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject insurance = insurance(s, account, "Id", PortalServer.ev(body, "InsuranceId"));
				if (insurance == null) {
					return PortalServer.fail("The insurance was not found.");
				}
				JsonArray images = new JsonArray();
				String[] sides = { "FrontImageFileInfoId", "BackImageFileInfoId" };
				for (int i = 0; i < sides.length; i++) {
					String file = PortalServer.str(insurance, sides[i]);
					if (file != null) {
						JsonObject image = new JsonObject();
						image.addProperty("ImageType", i + 1);
						image.addProperty("Url", "http://localhost:" + PortalServer.PORT + CARDS + file + ".png");
						images.add(image);
					}
				}
				JsonObject out = PortalServer.ok();
				out.add("Images", images);
				return out;
			}
		});
		s.route("save_insurance_images", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject insurance = insurance(s, account, "Id", PortalServer.ev(body, "InsuranceId"));
				if (insurance == null) {
					return PortalServer.fail("The insurance was not found.");
				}
				if (!storeImages(s, body, insurance)) {
					return PortalServer.fail("No card image was received.");
				}
				return PortalServer.ok();
			}
		});
		s.route("save_insurance", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject insurance = new JsonObject();
				insurance.addProperty("Id", s.newId());
				insurance.addProperty("InsurancePolicyVersionId", s.newId());
				insurance.addProperty("PersonId", PortalServer.str(account, "PersonId"));
				insurance.addProperty("PracticeId", PortalServer.str(account, "PreferredPracticeId"));
				boolean filled = false;
				for (String key : new String[] { "PayerName", "PolicyNumber", "GroupNumber", "NameOnCard", "PlanNumber" }) {
					String value = PortalServer.str(body, key);
					if (value != null) {
						insurance.addProperty(key, value);
					}
					filled = filled || (value != null && value.trim().length() > 0);
				}
				insurance.addProperty("IsActive", true);
				insurance.addProperty("IsArchived", false);
				if (!storeImages(s, body, insurance) && !filled) {
					return PortalServer.fail("Please enter the insurance or add the card images.");
				}
				s.list("insurances").add(insurance);
				JsonObject out = PortalServer.ok();
				out.add("InsuranceId", PortalServer.id(PortalServer.str(insurance, "Id")));
				return out;
			}
		});
		s.route("archive_insurance", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject insurance = insurance(s, account, "InsurancePolicyVersionId", PortalServer.ev(body, "InsurancePolicyVersionId"));
				if (insurance == null) {
					return PortalServer.fail("The insurance was not found.");
				}
				if (archived(insurance)) {
					return PortalServer.fail("The insurance is already archived.");
				}
				insurance.addProperty("IsArchived", true);
				return PortalServer.ok();
			}
		});
		s.route("report_problem_insurance", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject insurance = insurance(s, account, "PolicyNumber", PortalServer.str(body, "PolicyID"));
				if (insurance == null) {
					return PortalServer.fail("The insurance was not found.");
				}
				if (blank(PortalServer.str(body, "Message"))) {
					return PortalServer.fail("Please enter a message.");
				}
				JsonObject report = new JsonObject();
				report.addProperty("AccountId", PortalServer.str(account, "AccountId"));
				report.addProperty("InsuranceId", PortalServer.str(insurance, "Id"));
				report.add("PayerName", body.get("PayerName"));
				report.add("PolicyID", body.get("PolicyID"));
				report.add("Message", body.get("Message"));
				s.list("insuranceProblems").add(report);
				return PortalServer.ok();
			}
		});
		s.route("notification_settings", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonArray list = new JsonArray();
				for (JsonElement e : s.list("notificationEventTypes")) {
					JsonObject type = e.getAsJsonObject();
					JsonObject setting = setting(s, account, type.get("NotificationEventType").getAsInt());
					JsonObject item = new JsonObject();
					item.add("NotificationEventType", type.get("NotificationEventType"));
					item.add("NotificationEventTypeDescription", type.get("NotificationEventTypeDescription"));
					item.addProperty("Toggle", setting == null ? "Off" : PortalServer.str(setting, "Toggle"));
					list.add(item);
				}
				JsonObject out = PortalServer.ok();
				out.add("NotificationSettingsList", list);
				return out;
			}
		});
		s.route("toggle_notification", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				String type = PortalServer.str(body, "NotificationEventType");
				if (s.find("notificationEventTypes", "NotificationEventType", type) == null || !body.has("Toggle")) {
					return PortalServer.fail("The notification setting was not found.");
				}
				JsonObject setting = setting(s, account, Integer.parseInt(type));
				if (setting == null) {
					setting = new JsonObject();
					setting.addProperty("AccountId", PortalServer.str(account, "AccountId"));
					setting.addProperty("NotificationEventType", Integer.parseInt(type));
					s.list("notificationSettings").add(setting);
				}
				setting.addProperty("Toggle", body.get("Toggle").getAsBoolean() ? "On" : "Off");
				return PortalServer.ok();
			}
		});
		s.route("notification_appointment_reminders", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonArray list = new JsonArray();
				for (JsonObject reminder : reminders(s, account)) {
					JsonObject item = new JsonObject();
					item.add("NotificationEventPreferenceId", PortalServer.id(PortalServer.str(reminder, "Id")));
					item.addProperty("NotificationEventType", 1);
					item.addProperty("NotificationMethodType", 1);
					item.add("Minutes", reminder.get("Minutes"));
					list.add(item);
				}
				JsonObject out = PortalServer.ok();
				out.add("NotificationList", list);
				return out;
			}
		});
		s.route("add_notification", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				int minutes = body.has("Minutes") ? body.get("Minutes").getAsInt() : 0;
				if (minutes <= 0) {
					return PortalServer.fail("Please choose when to be reminded.");
				}
				for (JsonObject reminder : reminders(s, account)) {
					if (reminder.get("Minutes").getAsInt() == minutes) {
						return PortalServer.fail("The reminder already exists.");
					}
				}
				JsonObject reminder = new JsonObject();
				reminder.addProperty("Id", s.newId());
				reminder.addProperty("AccountId", PortalServer.str(account, "AccountId"));
				reminder.addProperty("Minutes", minutes);
				s.list("appointmentReminders").add(reminder);
				return PortalServer.ok();
			}
		});
		s.route("delete_notification", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				String id = PortalServer.ev(body, "NotificationEventPreferenceId");
				for (JsonObject reminder : reminders(s, account)) {
					if (PortalServer.str(reminder, "Id").equals(id)) {
						s.list("appointmentReminders").remove(reminder);
						return PortalServer.ok();
					}
				}
				return PortalServer.fail("The reminder was not found.");
			}
		});
		s.route("associated_practice", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				return RegistrationApi.practiceList(s, account);
			}
		});
		s.route("send_feedback", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				if (blank(PortalServer.str(body, "Subject")) || blank(PortalServer.str(body, "Message"))) {
					return PortalServer.fail("Please enter a subject and a message.");
				}
				JsonObject feedback = new JsonObject();
				feedback.addProperty("AccountId", PortalServer.str(account, "AccountId"));
				feedback.add("Subject", body.get("Subject"));
				feedback.add("Message", body.get("Message"));
				feedback.add("DeviceInfo", body.get("DeviceInfo"));
				s.list("feedback").add(feedback);
				return PortalServer.ok();
			}
		});
		s.page(CARDS, new PortalServer.Page() {
			public byte[] get(String path) {
				String id = path.substring(CARDS.length()).replace(".png", "");
				JsonObject image = s.find("cardImages", "Id", id);
				return image == null ? null : Base64.getMimeDecoder().decode(PortalServer.str(image, "Data"));
			}
		});
	}

	/** The family's insurance whose key has the value, or null. */
	static JsonObject insurance(PortalServer s, JsonObject account, String key, String value) {
		List<String> family = CoreApi.family(s, account);
		for (JsonElement e : s.list("insurances")) {
			JsonObject insurance = e.getAsJsonObject();
			if (value != null && value.equals(PortalServer.str(insurance, key)) && family.contains(PortalServer.str(insurance, "PersonId"))) {
				return insurance;
			}
		}
		return null;
	}

	/** One page (all when no PageSize is given) of the family's current or archived insurances, as InsuranceList objects. */
	static JsonObject insurances(PortalServer s, JsonObject account, JsonObject body, boolean archived) {
		List<String> family = CoreApi.family(s, account);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : s.list("insurances")) {
			JsonObject insurance = e.getAsJsonObject();
			if (family.contains(PortalServer.str(insurance, "PersonId")) && archived(insurance) == archived) {
				found.add(insurance);
			}
		}
		int size = body.has("PageSize") && body.get("PageSize").getAsInt() > 0 ? body.get("PageSize").getAsInt() : Math.max(found.size(), 1);
		int page = body.has("PageNumber") && body.get("PageNumber").getAsInt() > 0 ? body.get("PageNumber").getAsInt() : 1;
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(page * size, found.size()); i++) {
			JsonObject item = new JsonObject();
			for (String key : found.get(i).keySet()) {
				JsonElement value = found.get(i).get(key);
				if (value.isJsonNull()) {
					continue;
				}
				item.add(key, ID_KEYS.contains(key) ? PortalServer.id(value.getAsString()) : value);
			}
			list.add(item);
		}
		JsonObject out = PortalServer.ok();
		out.addProperty("TotalRecordsfound", found.size());
		out.addProperty("TotalPagesFound", (found.size() + size - 1) / size);
		out.addProperty("StartRecord", list.size() == 0 ? 0 : (page - 1) * size + 1);
		out.addProperty("EndRecord", (page - 1) * size + list.size());
		out.add("InsuranceList", list);
		return out;
	}

	/** Stores the FrontImage and BackImage the body carries as card images of the insurance; false when it carries none. */
	static boolean storeImages(PortalServer s, JsonObject body, JsonObject insurance) {
		boolean stored = false;
		for (String side : new String[] { "FrontImage", "BackImage" }) {
			JsonObject image = body.has(side) && body.get(side).isJsonObject() ? body.getAsJsonObject(side) : null;
			String data = PortalServer.str(image, "BinaryData");
			if (blank(data) || Base64.getMimeDecoder().decode(data).length == 0) {
				continue;
			}
			JsonObject file = new JsonObject();
			file.addProperty("Id", s.newId());
			file.addProperty("Data", data.replace("\n", ""));
			s.list("cardImages").add(file);
			insurance.addProperty(side + "FileInfoId", PortalServer.str(file, "Id"));
			stored = true;
		}
		return stored;
	}

	/** The account's setting for one notification event type, or null. */
	static JsonObject setting(PortalServer s, JsonObject account, int type) {
		for (JsonElement e : s.list("notificationSettings")) {
			JsonObject setting = e.getAsJsonObject();
			if (PortalServer.str(account, "AccountId").equals(PortalServer.str(setting, "AccountId")) && setting.get("NotificationEventType").getAsInt() == type) {
				return setting;
			}
		}
		return null;
	}

	/** The account's appointment reminders. */
	static List<JsonObject> reminders(PortalServer s, JsonObject account) {
		return s.all("appointmentReminders", "AccountId", PortalServer.str(account, "AccountId"));
	}

	static boolean archived(JsonObject insurance) {
		return insurance.has("IsArchived") && insurance.get("IsArchived").getAsBoolean();
	}

	static boolean blank(String text) {
		return text == null || text.trim().length() == 0;
	}
}
