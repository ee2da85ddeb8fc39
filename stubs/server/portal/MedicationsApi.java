// Part of the portal stand-in (see PortalServer): medications, refills and pharmacies.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MedicationsApi {
	static void register(final PortalServer s) {
		// GetUserMedicationsRequest -> GetMedicationsResponse: one page of the person's medications.
		s.route("get_medications", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				List<String> persons = CoreApi.family(s, account);
				if (!body.has("IncludeLinkedAccounts") || !body.get("IncludeLinkedAccounts").getAsBoolean()) {
					persons = persons.subList(0, 1);
				}
				List<JsonObject> all = new ArrayList<JsonObject>();
				for (JsonElement e : s.list("medications")) {
					if (persons.contains(PortalServer.str(e.getAsJsonObject(), "PersonId"))) {
						all.add(e.getAsJsonObject());
					}
				}
				int size = Math.max(1, body.has("PageSize") ? body.get("PageSize").getAsInt() : 10);
				int page = Math.max(1, body.has("PageNumber") ? body.get("PageNumber").getAsInt() : 1);
				int start = Math.min(all.size(), (page - 1) * size);
				int end = Math.min(all.size(), start + size);
				JsonArray list = new JsonArray();
				for (JsonObject m : all.subList(start, end)) {
					list.add(medication(s, m));
				}
				JsonObject out = PortalServer.ok();
				out.addProperty("TotalRecordsFound", all.size());
				out.addProperty("TotalPagesFound", (all.size() + size - 1) / size);
				out.addProperty("StartRecord", start + 1);
				out.addProperty("EndRecord", end);
				out.add("Medications", list);
				return out;
			}
		});
		// MedicationRefillRequest -> MedicationRefillResponse: records the request for the practice.
		s.route("medication_refill", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject m = s.find("medications", "Id", PortalServer.ev(body, "MedicationID"));
				if (m == null || !CoreApi.family(s, account).contains(PortalServer.str(m, "PersonId"))) {
					return PortalServer.fail("The medication was not found.");
				}
				JsonObject link = null;
				for (JsonObject p : saved(s, PortalServer.str(account, "PersonId"))) {
					if (PortalServer.str(p, "PharmacyId").equals(PortalServer.ev(body, "PharmacyID"))) {
						link = p;
					}
				}
				if (link == null) {
					return PortalServer.fail("Please choose one of your pharmacies.");
				}
				if (m.get("Refills").getAsInt() < 1) {
					return PortalServer.fail("No refills remain for " + PortalServer.str(m, "BrandName") + ". Please ask your provider for a new prescription.");
				}
				m.addProperty("Refills", m.get("Refills").getAsInt() - 1);
				JsonObject pharmacy = s.find("pharmacies", "Id", PortalServer.str(link, "PharmacyId"));
				JsonObject practice = s.find("practices", "Id", PortalServer.str(m, "PracticeId"));
				JsonObject refill = new JsonObject();
				refill.addProperty("Id", s.newId());
				refill.add("PersonId", m.get("PersonId"));
				refill.add("MedicationId", m.get("Id"));
				refill.add("PracticeId", m.get("PracticeId"));
				refill.add("PharmacyId", pharmacy.get("Id"));
				refill.addProperty("Status", "Requested");
				s.list("refillRequests").add(refill);
				JsonObject out = PortalServer.ok();
				out.addProperty("ConfirmationMessage", "Your refill request for " + PortalServer.str(m, "BrandName") + " was sent to "
						+ PortalServer.str(practice, "Name") + ". It will be ready at " + PortalServer.str(pharmacy, "Name") + ".");
				return out;
			}
		});
		// "{}" -> GetUserPharmaciesRequest: the person's saved pharmacies (Api.Object.PharmacyList).
		s.route("get_user_pharmacies", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonArray list = new JsonArray();
				for (JsonObject link : saved(s, PortalServer.str(account, "PersonId"))) {
					JsonObject pharmacy = s.find("pharmacies", "Id", PortalServer.str(link, "PharmacyId"));
					JsonObject item = new JsonObject();
					item.add("PersonPharmacyId", PortalServer.id(PortalServer.str(link, "PersonPharmacyId")));
					item.add("PharmacyId", PortalServer.id(PortalServer.str(pharmacy, "Id")));
					item.add("Name", pharmacy.get("Name"));
					item.add("IsPreferred", link.get("IsPreferred"));
					for (String key : new String[] { "Phone", "Fax", "Website", "Email", "Address" }) {
						item.add(key, pharmacy.get(key));
					}
					item.add("GeoCordinate", geo(pharmacy));
					list.add(item);
				}
				JsonObject out = PortalServer.ok();
				out.add("PharmacyList", list);
				return out;
			}
		});
		// SearchLocationRequest -> SearchPharmacyResponse: pharmacies within Radius metres, nearest first.
		s.route("search_pharmacies", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject at = body.getAsJsonObject("CurrentLocation");
				if (at == null || (at.has("IsUnknown") && at.get("IsUnknown").getAsBoolean())) {
					return PortalServer.fail("Your location is not known.");
				}
				final double lat = at.get("Latitude").getAsDouble();
				final double lng = at.get("Longitude").getAsDouble();
				double radius = body.has("Radius") && !body.get("Radius").isJsonNull() ? body.get("Radius").getAsDouble() : 10000;
				String keyword = PortalServer.str(body, "Keyword") == null ? "" : PortalServer.str(body, "Keyword").trim().toLowerCase();
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonElement e : s.list("pharmacies")) {
					JsonObject p = e.getAsJsonObject();
					String text = (PortalServer.str(p, "Name") + " " + vicinity(p) + " " + PortalServer.str(p.getAsJsonObject("Address"), "PostalCode")).toLowerCase();
					if (distance(p, lat, lng) <= radius && text.contains(keyword)) {
						found.add(p);
					}
				}
				Collections.sort(found, new Comparator<JsonObject>() {
					public int compare(JsonObject a, JsonObject b) {
						return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
					}
				});
				JsonArray list = new JsonArray();
				for (JsonObject p : found) {
					JsonObject item = new JsonObject();
					item.add("Name", p.get("Name"));
					item.addProperty("Vicinity", vicinity(p));
					item.add("Address", p.get("Address"));
					item.add("GeoCordinate", geo(p));
					item.add("Hours", p.get("Hours"));
					list.add(item);
				}
				JsonObject out = PortalServer.ok();
				out.add("PharmacyList", list);
				return out;
			}
		});
		// SavePharmacyRequest: links the named pharmacy (a new one when it is not known) to the person.
		s.route("save_pharmacie", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject address = body.getAsJsonObject("BusinessAddress");
				String name = PortalServer.str(body, "Name");
				if (name == null || address == null) {
					return PortalServer.fail("The pharmacy has no name or address.");
				}
				JsonObject pharmacy = null;
				for (JsonElement e : s.list("pharmacies")) {
					JsonObject p = e.getAsJsonObject();
					if (name.equalsIgnoreCase(PortalServer.str(p, "Name"))
							&& String.valueOf(PortalServer.str(address, "AddressLine1")).equalsIgnoreCase(PortalServer.str(p.getAsJsonObject("Address"), "AddressLine1"))) {
						pharmacy = p;
					}
				}
				if (pharmacy == null) {
					pharmacy = new JsonObject();
					pharmacy.addProperty("Id", s.newId());
					pharmacy.addProperty("Name", name);
					pharmacy.add("Website", body.get("Website"));
					pharmacy.add("Email", address.get("Email"));
					JsonObject a = new JsonObject();
					a.add("AddressLine1", address.get("AddressLine1"));
					a.add("AddressLine2", address.get("AddressLine2"));
					a.add("City", address.get("City"));
					a.add("CountryRegion", address.get("Country"));
					pharmacy.add("Address", a);
					pharmacy.add("Latitude", address.get("Latitude"));
					pharmacy.add("Longitude", address.get("Longitude"));
					s.list("pharmacies").add(pharmacy);
				}
				String personId = PortalServer.str(account, "PersonId");
				JsonObject link = null;
				for (JsonObject p : saved(s, personId)) {
					if (PortalServer.str(pharmacy, "Id").equals(PortalServer.str(p, "PharmacyId"))) {
						link = p;
					}
				}
				if (link == null) {
					link = new JsonObject();
					link.addProperty("PersonPharmacyId", s.newId());
					link.addProperty("PersonId", personId);
					link.add("PharmacyId", pharmacy.get("Id"));
					link.addProperty("IsPreferred", false);
					s.list("personPharmacies").add(link);
				}
				if (body.has("IsPreferred") && body.get("IsPreferred").getAsBoolean()) {
					prefer(s, personId, link);
				}
				return PortalServer.ok();
			}
		});
		// SetPreferredPharmacie -> SavePharmacyResponse: the one preferred pharmacy of the person.
		s.route("save_favorite_pharmacie", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				String personId = PortalServer.str(account, "PersonId");
				JsonObject link = s.find("personPharmacies", "PersonPharmacyId", PortalServer.ev(body, "PersonPharmacyId"));
				if (link == null || !personId.equals(PortalServer.str(link, "PersonId"))) {
					return PortalServer.fail("The pharmacy was not found in your list.");
				}
				prefer(s, personId, link);
				return PortalServer.ok();
			}
		});
		// DeletePharmacyRequest -> DeletePharmacyResponse: removes the pharmacy from the person's list.
		s.route("delete_paharmacie", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject link = s.find("personPharmacies", "PersonPharmacyId", PortalServer.ev(body, "PersonPharmacyID"));
				if (link == null || !PortalServer.str(account, "PersonId").equals(PortalServer.str(link, "PersonId"))) {
					return PortalServer.fail("The pharmacy was not found in your list.");
				}
				s.list("personPharmacies").remove(link);
				return PortalServer.ok();
			}
		});
	}

	/** A stored medication as a Medications object, with its practice. */
	static JsonObject medication(PortalServer s, JsonObject m) {
		JsonObject out = new JsonObject();
		for (String key : m.keySet()) {
			if (!key.equals("Id") && !key.equals("PersonId") && !key.equals("PracticeId")) {
				out.add(key, m.get(key));
			}
		}
		out.add("Id", PortalServer.id(PortalServer.str(m, "Id")));
		out.addProperty("IsDeleted", false);
		JsonObject practice = s.find("practices", "Id", PortalServer.str(m, "PracticeId"));
		JsonObject p = new JsonObject();
		p.add("Id", PortalServer.id(PortalServer.str(practice, "Id")));
		for (String key : new String[] { "VendorPracticeId", "Name", "Address", "Disclaimer" }) {
			p.add(key, practice.get(key));
		}
		out.add("Practice", p);
		return out;
	}

	/** The person's entries of personPharmacies, in the order they were saved. */
	static List<JsonObject> saved(PortalServer s, String personId) {
		return s.all("personPharmacies", "PersonId", personId);
	}

	static void prefer(PortalServer s, String personId, JsonObject link) {
		for (JsonObject p : saved(s, personId)) {
			p.addProperty("IsPreferred", p == link);
		}
	}

	static String vicinity(JsonObject p) {
		JsonObject a = p.getAsJsonObject("Address");
		return PortalServer.str(a, "AddressLine1") + ", " + PortalServer.str(a, "City");
	}

	static JsonObject geo(JsonObject p) {
		JsonObject g = new JsonObject();
		g.add("Latitude", p.get("Latitude"));
		g.add("Longitude", p.get("Longitude"));
		g.addProperty("IsUnknown", false);
		return g;
	}

	/** Metres between the pharmacy and a point. */
	static double distance(JsonObject p, double lat, double lng) {
		return PortalServer.distance(p, lat, lng, 6371000);
	}
}
