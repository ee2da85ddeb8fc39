// Part of the portal stand-in (see PortalServer): accounts, login, dependents, address, folders,
// disclaimers and push-device registration.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CoreApi {
	public static final String INBOX = "048114058233091195065092183127160152030014254207";

	static void register(final PortalServer s) {
		s.route("login_request", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject ignored) {
				JsonObject account = s.findAccount(PortalServer.str(body, "Username"));
				if (account == null || !PortalServer.str(account, "Password").equals(PortalServer.str(body, "Password"))) {
					JsonObject out = PortalServer.fail("The email or password you entered is incorrect.");
					out.addProperty("IsValid", false);
					out.addProperty("IsEmailConfirmed", false);
					return out;
				}
				JsonObject out = PortalServer.ok();
				out.addProperty("IsValid", true);
				out.addProperty("IsValidResponse", true);
				for (String key : new String[] { "FirstName", "LastName", "IsEmailConfirmed", "IsMinor", "IsRegistered", "IsSelfRegistered" }) {
					out.add(key, account.get(key));
				}
				JsonObject address = account.getAsJsonObject("Address");
				if (address != null) {
					for (String key : new String[] { "AddressLine1", "AddressLine2", "City", "PostalCode", "County", "Country" }) {
						out.add(key, address.get(key));
					}
					out.add("State", address.get("StateOrProvince"));
				}
				out.add("AccountId", PortalServer.id(PortalServer.str(account, "AccountId")));
				out.add("PersonId", PortalServer.id(PortalServer.str(account, "PersonId")));
				out.add("PreferredPracticeId", PortalServer.id(PortalServer.str(account, "PreferredPracticeId")));
				return out;
			}
		});
		s.route("get_dependents", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonArray list = new JsonArray();
				for (JsonObject child : dependents(s, account)) {
					JsonObject item = new JsonObject();
					item.add("ParentAccountId", PortalServer.id(PortalServer.str(account, "AccountId")));
					item.add("DelegateAccountId", PortalServer.id(PortalServer.str(child, "AccountId")));
					item.add("DelegatePersonId", PortalServer.id(PortalServer.str(child, "PersonId")));
					item.add("DelegateFirstName", child.get("FirstName"));
					item.add("DelegateLastName", child.get("LastName"));
					list.add(item);
				}
				JsonObject out = PortalServer.ok();
				out.add("AccountAssociationResponseInfoList", list);
				return out;
			}
		});
		s.route("get_address", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject out = PortalServer.ok();
				JsonObject address = account.getAsJsonObject("Address");
				if (address != null) {
					for (String key : address.keySet()) {
						out.add(key, address.get(key));
					}
				}
				return out;
			}
		});
		s.route("get_user_folders_b", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				String personId = PortalServer.ev(body, "PersonId");
				if (personId == null) {
					personId = PortalServer.str(account, "PersonId");
				}
				JsonObject out = PortalServer.ok();
				out.add("PersonId", PortalServer.id(personId));
				JsonArray list = new JsonArray();
				// The account holder also gets its dependents' folders, ahead of its own (Home counts the last Inbox listed)
				if (personId.equals(PortalServer.str(account, "PersonId"))) {
					for (JsonObject child : dependents(s, account)) {
						list.addAll(folders(s, PortalServer.str(child, "PersonId")));
					}
				}
				list.addAll(folders(s, personId));
				out.add("Folders", list);
				return out;
			}
		});
		s.route("get_disclaimer", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject practice = s.find("practices", "Id", PortalServer.ev(body, "PracticeId"));
				if (practice == null) {
					return PortalServer.fail("The practice was not found.");
				}
				JsonObject out = PortalServer.ok();
				out.add("DisclaimerInfo", practice.get("Disclaimer"));
				return out;
			}
		});
		s.route("send_registration", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject device = new JsonObject();
				device.add("DeviceId", body.get("DeviceId"));
				device.add("Description", body.get("Description"));
				device.add("MobileDeviceType", body.get("MobileDeviceType"));
				if (!account.has("Devices")) {
					account.add("Devices", new JsonArray());
				}
				for (JsonElement e : account.getAsJsonArray("Devices")) {
					if (e.getAsJsonObject().get("DeviceId").equals(device.get("DeviceId"))) {
						return PortalServer.ok();
					}
				}
				account.getAsJsonArray("Devices").add(device);
				return PortalServer.ok();
			}
		});
	}

	/** The accounts whose ParentAccountId is the given account's. */
	public static List<JsonObject> dependents(PortalServer s, JsonObject account) {
		return s.all("accounts", "ParentAccountId", PortalServer.str(account, "AccountId"));
	}

	/** The person ids of an account and its dependents. */
	public static List<String> family(PortalServer s, JsonObject account) {
		List<String> out = new ArrayList<String>();
		out.add(PortalServer.str(account, "PersonId"));
		for (JsonObject child : dependents(s, account)) {
			out.add(PortalServer.str(child, "PersonId"));
		}
		return out;
	}

	/** A person's folders as APIFolder objects, with counts from the stored messages. */
	public static JsonArray folders(PortalServer s, String personId) {
		JsonArray out = new JsonArray();
		for (JsonObject folder : s.all("folders", "PersonId", personId)) {
			List<JsonObject> messages = s.all("messages", "FolderId", PortalServer.str(folder, "Id"));
			int unread = 0;
			for (JsonObject message : messages) {
				if (!message.has("Read") || !message.get("Read").getAsBoolean()) {
					unread++;
				}
			}
			JsonObject item = PortalServer.ok();
			item.add("Id", PortalServer.id(PortalServer.str(folder, "Id")));
			item.add("Name", folder.get("Name"));
			item.add("FolderTypeId", PortalServer.id(PortalServer.str(folder, "FolderTypeId")));
			item.add("PersonId", PortalServer.id(personId));
			item.addProperty("TotalMessageCount", messages.size());
			item.addProperty("UnreadMessageCount", unread);
			out.add(item);
		}
		return out;
	}
}
