// Part of the portal stand-in (see PortalServer): registration: accounts, PINs, security questions, practice search, confirmation links, forgot password.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class RegistrationApi {
	static final String[][] FOLDERS = {
		{ "Inbox", CoreApi.INBOX },
		{ "Sent Items", "094002067000104175150071235009192162041024161205" },
		{ "Deleted", "095147162209214181198137167199220007221129170125" } };
	static final String EMAIL_TAKEN = "This email address is already in use, please enter a different one to proceed.";
	static final String WRONG_PIN = "You have entered an incorrect PIN, please try again.";

	static void register(final PortalServer s) {
		s.route("get_all_security_questions", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject out = PortalServer.ok();
				out.add("Questions", s.list("securityQuestions"));
				return out;
			}
		});
		s.route("check_email", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject out = PortalServer.ok();
				out.addProperty("IsValid", s.findAccount(PortalServer.str(body, "Email")) == null);
				out.addProperty("IsValidResponse", true);
				return out;
			}
		});
		s.route("check_pin", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject info = body.getAsJsonObject("PinInfo");
				JsonObject pin = pin(s, PortalServer.str(info, "Pin"), PortalServer.str(info, "LastName"));
				JsonObject out = PortalServer.ok();
				out.addProperty("IsValid", pin != null);
				out.addProperty("IsValidResponse", true);
				if (pin != null) {
					out.add("IsMinor", pin.get("IsMinor"));
					out.add("PracticeName", s.find("practices", "Id", PortalServer.str(pin, "PracticeId")).get("Name"));
					out.add("AccountId", PortalServer.id(PortalServer.str(pin, "AccountId")));
				}
				return out;
			}
		});
		s.route("register_pin_self", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject info = body.getAsJsonObject("PinInfo");
				JsonObject pin = pin(s, PortalServer.str(info, "Pin"), PortalServer.str(info, "LastName"));
				if (s.findAccount(PortalServer.str(body, "Email")) != null) {
					return PortalServer.fail(EMAIL_TAKEN);
				}
				if (pin == null || pin.get("IsMinor").getAsBoolean()) {
					return PortalServer.fail(WRONG_PIN);
				}
				JsonObject created = fromPin(s, pin, null);
				credentials(created, body);
				created.addProperty("IsSelfRegistered", false);
				sendConfirmation(s, created);
				return PortalServer.ok();
			}
		});
		s.route("register_nopin_self", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject refused = refuse(s, body, PortalServer.ev(body, "PreferredPracticeId"));
				if (refused != null) {
					return refused;
				}
				sendConfirmation(s, adult(s, body, PortalServer.ev(body, "PreferredPracticeId")));
				return PortalServer.ok();
			}
		});
		s.route("register_self_child_pin", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject info = body.getAsJsonObject("MinorPinInfo");
				JsonObject pin = pin(s, PortalServer.str(info, "Pin"), PortalServer.str(info, "LastName"));
				if (pin == null || !pin.get("IsMinor").getAsBoolean()) {
					return PortalServer.fail(WRONG_PIN);
				}
				String practiceId = PortalServer.ev(body, "PreferredPracticeId");
				if (practiceId == null) {
					practiceId = PortalServer.str(pin, "PracticeId");
				}
				JsonObject refused = refuse(s, body, practiceId);
				if (refused != null) {
					return refused;
				}
				JsonObject parent = adult(s, body, practiceId);
				fromPin(s, pin, parent);
				sendConfirmation(s, parent);
				return PortalServer.ok();
			}
		});
		s.route("register_nopin_self_child", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				String practiceId = PortalServer.ev(body, "PreferredPracticeId");
				JsonObject refused = refuse(s, body, practiceId);
				if (refused != null) {
					return refused;
				}
				JsonObject parent = adult(s, body, practiceId);
				minor(s, parent, practiceId, PortalServer.str(body, "MinorFirstName"), PortalServer.str(body, "MinorLastName"),
						PortalServer.str(body, "MinorDateOfBirth"), PortalServer.str(body, "MinorGender"));
				sendConfirmation(s, parent);
				return PortalServer.ok();
			}
		});
		s.route("associate_minor_pin_to_parent", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject parent = s.findAccountById(PortalServer.ev(body, "ParentAccountId"));
				JsonObject pin = pin(s, PortalServer.str(body, "MinorPin"), PortalServer.str(body, "MinorLastName"));
				if (parent == null) {
					return PortalServer.fail("The parent account was not found.");
				}
				if (pin == null || !pin.get("IsMinor").getAsBoolean()) {
					return PortalServer.fail(WRONG_PIN);
				}
				fromPin(s, pin, parent);
				return PortalServer.ok();
			}
		});
		s.route("associate_minor_nopin_to_parent", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject parent = s.findAccountById(PortalServer.ev(body, "ParentAccountId"));
				String practiceId = PortalServer.ev(body, "PreferredPracticeId");
				if (parent == null) {
					return PortalServer.fail("The parent account was not found.");
				}
				if (s.find("practices", "Id", practiceId) == null) {
					return PortalServer.fail("Please select a practice.");
				}
				JsonObject child = minor(s, parent, practiceId, PortalServer.str(body, "MinorFirstName"), PortalServer.str(body, "MinorLastName"),
						PortalServer.str(body, "BirthDate"), null);
				child.add("Address", address(body, "Zip"));
				return PortalServer.ok();
			}
		});
		s.route("resend_email_verification", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				if (account == null) {
					return PortalServer.fail("Please log in with the account to confirm.");
				}
				if (account.get("IsEmailConfirmed").getAsBoolean()) {
					return PortalServer.fail("Your email address is already confirmed.");
				}
				sendConfirmation(s, account);
				return PortalServer.ok();
			}
		});
		s.route("forgot_password", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject ignored) {
				JsonObject account = s.findAccount(PortalServer.str(body, "ResetEmail"));
				if (account == null) {
					return PortalServer.fail("No account was found with this email address.");
				}
				JsonObject reset = new JsonObject();
				reset.addProperty("SessionId", s.newId());
				reset.add("AccountId", account.get("AccountId"));
				reset.add("Question", account.get("SecurityQuestion1"));
				s.list("passwordResets").add(reset);
				JsonObject out = PortalServer.ok();
				out.add("SessionId", PortalServer.id(PortalServer.str(reset, "SessionId")));
				out.add("Question", reset.get("Question"));
				return out;
			}
		});
		s.route("forgot_password_2", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject ignored) {
				JsonObject reset = s.find("passwordResets", "SessionId", PortalServer.ev(body, "SessionId"));
				JsonObject account = s.findAccount(PortalServer.str(body, "ResetEmail"));
				if (reset == null || account == null || !PortalServer.str(reset, "AccountId").equals(PortalServer.str(account, "AccountId"))) {
					return PortalServer.fail("Your password reset session has expired, please start again.");
				}
				if (PortalServer.str(reset, "Question") == null) {
					return PortalServer.fail("This account has no security question. Please ask your practice to reset your password.");
				}
				String answer = PortalServer.str(body, "Answer") == null ? "" : PortalServer.str(body, "Answer").trim();
				String expected = PortalServer.str(reset, "Question").equals(PortalServer.str(account, "SecurityQuestion1"))
						? PortalServer.str(account, "SecurityAnswer1") : PortalServer.str(account, "SecurityAnswer2");
				if (!answer.equalsIgnoreCase(expected)) {
					return PortalServer.fail("The answer you entered is incorrect.");
				}
				reset.addProperty("EmailSent", true);
				reset.addProperty("Link", "/reset/" + UUID.randomUUID().toString().replace("-", ""));
				System.out.println("portal stand-in: mail to " + PortalServer.str(account, "Email")
						+ ": change your password at http://localhost:" + PortalServer.PORT + PortalServer.str(reset, "Link") + "?password=<new password>");
				return PortalServer.ok();
			}
		});
		s.route("search_practice_locations", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject here = body.getAsJsonObject("CurrentLocation");
				final double lat = here.get("Latitude").getAsDouble();
				final double lng = here.get("Longitude").getAsDouble();
				double max = body.has("MaxDistanceMiles") ? body.get("MaxDistanceMiles").getAsDouble() : Double.MAX_VALUE;
				String keyword = PortalServer.str(body, "Keyword") == null ? "" : PortalServer.str(body, "Keyword").toLowerCase();
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonElement e : s.list("practices")) {
					JsonObject practice = e.getAsJsonObject();
					JsonObject address = practice.getAsJsonObject("Address");
					String text = (PortalServer.str(practice, "Name") + " " + PortalServer.str(address, "AddressLine1") + " " + PortalServer.str(address, "City")).toLowerCase();
					if (text.contains(keyword) && miles(lat, lng, address) <= max) {
						found.add(practice);
					}
				}
				Collections.sort(found, new Comparator<JsonObject>() {
					public int compare(JsonObject a, JsonObject b) {
						return Double.compare(miles(lat, lng, a.getAsJsonObject("Address")), miles(lat, lng, b.getAsJsonObject("Address")));
					}
				});
				JsonArray list = new JsonArray();
				for (JsonObject practice : found) {
					JsonObject item = new JsonObject();
					item.add("Id", PortalServer.id(PortalServer.str(practice, "Id")));
					for (String key : new String[] { "Name", "VendorPracticeId", "Disclaimer", "AppointmentRequestDisclaimer", "MedicationRefillDisclaimer", "Address" }) {
						if (practice.has(key)) {
							item.add(key, practice.get(key));
						}
					}
					list.add(item);
				}
				JsonObject out = PortalServer.ok();
				out.add("LocationList", list);
				return out;
			}
		});
		s.route("save_account_practice", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				String practiceId = PortalServer.ev(body, "PracticeId");
				if (s.find("practices", "Id", practiceId) == null) {
					return PortalServer.fail("Please select a practice.");
				}
				JsonArray practices = account.getAsJsonArray("Practices");
				for (JsonElement e : practices) {
					if (e.getAsString().equals(practiceId)) {
						return PortalServer.fail("This practice is already associated with your account.");
					}
				}
				practices.add(practiceId);
				return practiceList(s, account);
			}
		});
		s.route("get_account_associated_practices", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				return practiceList(s, account);
			}
		});
		s.page("/confirm/", new PortalServer.Page() {
			public byte[] get(String path) {
				JsonObject link = s.find("confirmationLinks", "Link", "http://localhost:" + PortalServer.PORT + path);
				if (link == null) {
					return null;
				}
				s.findAccountById(PortalServer.str(link, "AccountId")).addProperty("IsEmailConfirmed", true);
				return "Thank you, your email address is confirmed. You can now log in.".getBytes(StandardCharsets.UTF_8);
			}
		});
		s.page("/reset/", new PortalServer.Page() {
			public byte[] get(String path) {
				String[] parts = path.split("\\?password=", 2);
				JsonObject reset = s.find("passwordResets", "Link", parts[0]);
				if (reset == null || parts.length < 2 || parts[1].isEmpty()) {
					return null;
				}
				s.findAccountById(PortalServer.str(reset, "AccountId")).addProperty("Password", parts[1]);
				s.list("passwordResets").remove(reset);
				return "Your password is changed. You can now log in with it.".getBytes(StandardCharsets.UTF_8);
			}
		});
	}

	/** The unused PIN a practice issued under this number to a patient of this last name. */
	static JsonObject pin(PortalServer s, String number, String lastName) {
		for (JsonElement e : s.list("pins")) {
			JsonObject pin = e.getAsJsonObject();
			if (PortalServer.str(pin, "Pin").equalsIgnoreCase(number) && lastName != null && PortalServer.str(pin, "LastName").equalsIgnoreCase(lastName.trim())
					&& !pin.has("Used")) {
				return pin;
			}
		}
		return null;
	}

	/** A taken email, a practice that does not exist or terms not accepted refuse a new account. */
	static JsonObject refuse(PortalServer s, JsonObject body, String practiceId) {
		if (s.findAccount(PortalServer.str(body, "Email")) != null) {
			return PortalServer.fail(EMAIL_TAKEN);
		}
		if (s.find("practices", "Id", practiceId) == null) {
			return PortalServer.fail("Please select a practice.");
		}
		if (body.has("AgreeToTerms") && !body.get("AgreeToTerms").getAsBoolean()) {
			return PortalServer.fail("Please accept the terms and conditions.");
		}
		return null;
	}

	/** The account of the patient a practice issued the PIN to, now registered; a minor's is linked to its parent. */
	static JsonObject fromPin(PortalServer s, JsonObject pin, JsonObject parent) {
		pin.addProperty("Used", true);
		JsonObject account = account(s, PortalServer.str(pin, "AccountId"), PortalServer.str(pin, "PersonId"), PortalServer.str(pin, "PracticeId"));
		for (String key : new String[] { "FirstName", "LastName", "DateOfBirth", "Gender", "IsMinor" }) {
			account.add(key, pin.get(key));
		}
		account.addProperty("IsSelfRegistered", false);
		if (parent != null) {
			account.add("ParentAccountId", parent.get("AccountId"));
		}
		return account;
	}

	static JsonObject adult(PortalServer s, JsonObject body, String practiceId) {
		JsonObject account = account(s, s.newId(), s.newId(), practiceId);
		account.add("FirstName", body.get("FirstName"));
		account.add("LastName", body.get("LastName"));
		account.addProperty("DateOfBirth", date(PortalServer.str(body, "DateOfBirth")));
		account.add("Gender", body.get("Gender"));
		account.addProperty("IsMinor", false);
		account.addProperty("IsSelfRegistered", true);
		account.add("Address", address(body, "PostalCode"));
		credentials(account, body);
		return account;
	}

	static JsonObject minor(PortalServer s, JsonObject parent, String practiceId, String first, String last, String birth, String gender) {
		JsonObject account = account(s, s.newId(), s.newId(), practiceId);
		account.add("ParentAccountId", parent.get("AccountId"));
		account.addProperty("FirstName", first);
		account.addProperty("LastName", last);
		account.addProperty("DateOfBirth", date(birth));
		account.addProperty("Gender", gender);
		account.addProperty("IsMinor", true);
		account.addProperty("IsSelfRegistered", false);
		return account;
	}

	/** A new account in the shared list, with its folders; a minor's needs no email, so it counts as confirmed. */
	static JsonObject account(PortalServer s, String accountId, String personId, String practiceId) {
		JsonObject account = new JsonObject();
		account.addProperty("AccountId", accountId);
		account.addProperty("PersonId", personId);
		account.addProperty("IsEmailConfirmed", true);
		account.addProperty("IsRegistered", true);
		account.addProperty("PreferredPracticeId", practiceId);
		JsonArray practices = new JsonArray();
		practices.add(practiceId);
		account.add("Practices", practices);
		s.list("accounts").add(account);
		for (String[] folder : FOLDERS) {
			JsonObject item = new JsonObject();
			item.addProperty("Id", s.newId());
			item.addProperty("PersonId", personId);
			item.addProperty("Name", folder[0]);
			item.addProperty("FolderTypeId", folder[1]);
			s.list("folders").add(item);
		}
		return account;
	}

	static void credentials(JsonObject account, JsonObject body) {
		for (String key : new String[] { "Email", "Password", "SecurityQuestion1", "SecurityAnswer1", "SecurityQuestion2", "SecurityAnswer2" }) {
			account.add(key, body.get(key));
		}
		account.addProperty("IsEmailConfirmed", false);
	}

	static JsonObject address(JsonObject body, String postalCodeKey) {
		JsonObject address = new JsonObject();
		address.add("AddressLine1", body.get("AddressLine1"));
		address.add("AddressLine2", body.get("AddressLine2"));
		address.add("City", body.get("City"));
		address.add("StateOrProvince", body.get("State"));
		address.add("PostalCode", body.get(postalCodeKey));
		return address;
	}

	/** As the real service does by mail: the link goes to the log, and a GET of it confirms the account. */
	static void sendConfirmation(PortalServer s, JsonObject account) {
		JsonObject link = new JsonObject();
		link.addProperty("Link", "http://localhost:" + PortalServer.PORT + "/confirm/" + UUID.randomUUID().toString().replace("-", ""));
		link.add("AccountId", account.get("AccountId"));
		s.list("confirmationLinks").add(link);
		System.out.println("portal stand-in: mail to " + PortalServer.str(account, "Email") + ": confirm your email address at " + PortalServer.str(link, "Link"));
	}

	static JsonObject practiceList(PortalServer s, JsonObject account) {
		JsonArray list = new JsonArray();
		for (JsonElement e : account.getAsJsonArray("Practices")) {
			JsonObject item = new JsonObject();
			item.add("PracticeId", PortalServer.id(e.getAsString()));
			item.add("PracticeName", s.find("practices", "Id", e.getAsString()).get("Name"));
			list.add(item);
		}
		JsonObject out = PortalServer.ok();
		out.add("PracticeList", list);
		return out;
	}

	/** The app sends dates as MM/dd/yyyy; they are kept as yyyy-MM-dd like the seeded ones. */
	static String date(String value) {
		if (value != null && value.matches("\\d\\d/\\d\\d/\\d{4}")) {
			return value.substring(6) + "-" + value.substring(0, 2) + "-" + value.substring(3, 5);
		}
		return value;
	}

	static double miles(double lat, double lng, JsonObject address) {
		return PortalServer.distance(address, lat, lng, 3959);
	}
}
