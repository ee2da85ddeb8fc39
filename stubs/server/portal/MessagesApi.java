// Part of the portal stand-in (see PortalServer): secure messages: folders, messages, attachments, groups, send, delete, read state.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessagesApi {
	public static final String DELETED = "095147162209214181198137167199220007221129170125";
	public static final String SENT_ITEMS = "094002067000104175150071235009192162041024161205";
	static final long TICKS_AT_EPOCH = 621355968000000000L;

	static void register(final PortalServer s) {
		s.route("get_folder_messages", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject folder = folder(s, account, PortalServer.ev(body, "FolderId"));
				if (folder == null) {
					return PortalServer.fail("The folder was not found.");
				}
				List<JsonObject> all = inFolder(s, PortalServer.str(folder, "Id"));
				int size = body.has("PageSize") && body.get("PageSize").getAsInt() > 0 ? body.get("PageSize").getAsInt() : 10;
				int page = body.has("PageNumber") ? Math.max(1, body.get("PageNumber").getAsInt()) : 1;
				int unread = 0;
				for (JsonObject m : all) {
					if (!m.get("Read").getAsBoolean()) {
						unread++;
					}
				}
				JsonArray list = new JsonArray();
				for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
					list.add(message(s, all.get(i)));
				}
				JsonObject messages = new JsonObject();
				messages.addProperty("TotalRecordsFound", all.size());
				messages.addProperty("TotalPagesFound", (all.size() + size - 1) / size);
				messages.addProperty("StartRecord", (page - 1) * size + 1);
				messages.addProperty("EndRecord", Math.min(all.size(), page * size));
				messages.add("Messages", list);
				JsonObject out = PortalServer.ok();
				out.add("Id", folder.get("Id"));
				out.add("Name", folder.get("Name"));
				out.add("FolderTypeId", folder.get("FolderTypeId"));
				out.addProperty("TotalMessageCount", all.size());
				out.addProperty("UnreadMessageCount", unread);
				out.add("Messages", messages);
				return out;
			}
		});
		// Fetching the detail is reading the message
		s.route("get_message_detail", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject m = find(s, account, PortalServer.ev(body, "MessageId"));
				if (m == null) {
					return PortalServer.fail("The message was not found.");
				}
				m.addProperty("Read", true);
				JsonObject out = PortalServer.ok();
				out.add("Message", message(s, m));
				return out;
			}
		});
		s.route("set_message_unread", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject m = find(s, account, PortalServer.ev(body, "MessageId"));
				if (m == null) {
					return PortalServer.fail("The message was not found.");
				}
				m.addProperty("Read", false);
				return PortalServer.ok();
			}
		});
		s.route("get_message_attachment", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject attachment = s.find("messageAttachments", "Id", PortalServer.ev(body, "AttachmentId"));
				if (attachment == null || find(s, account, PortalServer.str(attachment, "MessageId")) == null) {
					return PortalServer.fail("The attachment was not found.");
				}
				JsonObject out = PortalServer.ok();
				out.add("Data", attachment.get("Data"));
				return out;
			}
		});
		// Moves the messages to their owner's Deleted folder; what is deleted there is gone
		s.route("delete_messages_a", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				if (folder(s, account, PortalServer.ev(body, "FolderId")) == null) {
					return PortalServer.fail("The folder was not found.");
				}
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonElement e : body.getAsJsonArray("MessageIds")) {
					JsonObject m = find(s, account, PortalServer.str(e.getAsJsonObject(), "EncryptedValue"));
					if (m == null) {
						return PortalServer.fail("The message was not found.");
					}
					found.add(m);
				}
				for (JsonObject m : found) {
					JsonObject from = s.find("folders", "Id", PortalServer.str(m, "FolderId"));
					if (DELETED.equals(PortalServer.str(from, "FolderTypeId"))) {
						s.list("messages").remove(m);
					} else {
						m.addProperty("FolderId", PortalServer.str(folderOfType(s, PortalServer.str(from, "PersonId"), DELETED), "Id"));
					}
				}
				return PortalServer.ok();
			}
		});
		s.route("get_message_group", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				String practiceId = PortalServer.ev(body, "PracticeId");
				if (s.find("practices", "Id", practiceId) == null) {
					return PortalServer.fail("The practice was not found.");
				}
				JsonArray list = new JsonArray();
				for (JsonObject group : s.all("messageGroups", "PracticeId", practiceId)) {
					JsonObject item = new JsonObject();
					item.add("GroupId", PortalServer.id(PortalServer.str(group, "Id")));
					item.add("GroupName", group.get("Name"));
					list.add(item);
				}
				JsonObject out = PortalServer.ok();
				out.add("MessageGroupList", list);
				return out;
			}
		});
		// Stores the message, with its attachments, in the Sent Items of the person it is sent for
		s.route("send_new_message", new PortalServer.Api() {
			public JsonObject call(JsonObject body, JsonObject account) {
				JsonObject sender = s.findAccountById(PortalServer.ev(body, "OnBehalfOfAccountId"));
				if (sender == null || !CoreApi.family(s, account).contains(PortalServer.str(sender, "PersonId"))) {
					return PortalServer.fail("The patient was not found.");
				}
				String practiceId = PortalServer.ev(body, "PracticeOfInterest");
				JsonObject group = s.find("messageGroups", "Id", PortalServer.ev(body, "GroupId"));
				if (group == null || !PortalServer.str(group, "PracticeId").equals(practiceId)) {
					return PortalServer.fail("Please choose the practice group the message is for.");
				}
				JsonObject m = new JsonObject();
				m.addProperty("Id", s.newId());
				m.addProperty("FolderId", PortalServer.str(folderOfType(s, PortalServer.str(sender, "PersonId"), SENT_ITEMS), "Id"));
				m.addProperty("Read", true);
				m.add("Subject", body.get("Subject"));
				m.add("Body", body.get("Message"));
				m.addProperty("FromName", PortalServer.str(sender, "FirstName") + " " + PortalServer.str(sender, "LastName"));
				m.add("ToName", group.get("Name"));
				m.addProperty("PracticeId", practiceId);
				m.add("GroupId", group.get("Id"));
				m.addProperty("DateTicks", System.currentTimeMillis() * 10000 + TICKS_AT_EPOCH);
				if (PortalServer.ev(body, "ReplyMessageId") != null) {
					m.addProperty("ReplyMessageId", PortalServer.ev(body, "ReplyMessageId"));
				}
				s.list("messages").add(m);
				if (body.has("Attachments") && body.get("Attachments").isJsonArray()) {
					for (JsonElement e : body.getAsJsonArray("Attachments")) {
						JsonObject attachment = e.getAsJsonObject().deepCopy();
						attachment.addProperty("Id", s.newId());
						attachment.add("MessageId", m.get("Id"));
						s.list("messageAttachments").add(attachment);
					}
				}
				JsonObject out = PortalServer.ok();
				out.add("MessageId", PortalServer.id(PortalServer.str(m, "Id")));
				return out;
			}
		});
	}

	/** A folder of one of the account's persons, or null. */
	static JsonObject folder(PortalServer s, JsonObject account, String folderId) {
		JsonObject folder = s.find("folders", "Id", folderId);
		return folder != null && CoreApi.family(s, account).contains(PortalServer.str(folder, "PersonId")) ? folder : null;
	}

	static JsonObject folderOfType(PortalServer s, String personId, String typeId) {
		for (JsonElement e : s.list("folders")) {
			JsonObject folder = e.getAsJsonObject();
			if (personId.equals(PortalServer.str(folder, "PersonId")) && typeId.equals(PortalServer.str(folder, "FolderTypeId"))) {
				return folder;
			}
		}
		return null;
	}

	/** A message in a folder of one of the account's persons, or null. */
	static JsonObject find(PortalServer s, JsonObject account, String messageId) {
		JsonObject m = s.find("messages", "Id", messageId);
		return m != null && folder(s, account, PortalServer.str(m, "FolderId")) != null ? m : null;
	}

	/** A folder's messages, newest first. */
	static List<JsonObject> inFolder(PortalServer s, String folderId) {
		List<JsonObject> out = s.all("messages", "FolderId", folderId);
		Collections.sort(out, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(b.get("DateTicks").getAsLong(), a.get("DateTicks").getAsLong());
			}
		});
		return out;
	}

	/** A stored message as the app's Message object. */
	static JsonObject message(PortalServer s, JsonObject m) {
		JsonObject folder = s.find("folders", "Id", PortalServer.str(m, "FolderId"));
		String personId = PortalServer.str(folder, "PersonId");
		JsonArray attachments = new JsonArray();
		for (JsonObject attachment : s.all("messageAttachments", "MessageId", PortalServer.str(m, "Id"))) {
			JsonObject item = new JsonObject();
			item.add("Id", PortalServer.id(PortalServer.str(attachment, "Id")));
			item.add("Name", attachment.get("Name"));
			item.add("MimeType", attachment.get("MimeType"));
			attachments.add(item);
		}
		JsonArray to = new JsonArray();
		to.add(PortalServer.id(personId));
		JsonObject out = new JsonObject();
		out.add("Id", PortalServer.id(PortalServer.str(m, "Id")));
		out.add("From", m.get("FromName"));
		out.add("To", m.get("ToName"));
		out.add("Subject", m.get("Subject"));
		out.add("Message", m.get("Body"));
		out.add("DateTicks", m.get("DateTicks"));
		out.add("FolderId", PortalServer.id(PortalServer.str(m, "FolderId")));
		out.add("IsRead", m.get("Read"));
		out.addProperty("IsDeleted", DELETED.equals(PortalServer.str(folder, "FolderTypeId")));
		out.addProperty("HasBeenAcknowledged", false);
		out.add("MessageAttachments", attachments);
		out.add("OnBehalfOfPersonId", PortalServer.id(personId));
		out.add("PracticeOfInterestId", PortalServer.id(PortalServer.str(m, "PracticeId")));
		out.addProperty("IsReply", m.has("ReplyMessageId"));
		// the id a reply to this message refers to
		out.add("ReplyId", PortalServer.id(PortalServer.str(m, "Id")));
		out.add("FromId", PortalServer.id(PortalServer.str(m, "GroupId")));
		out.addProperty("FromGroup", true);
		out.add("ToPersonIds", to);
		return out;
	}
}
