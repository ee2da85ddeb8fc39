/*
 * Serializes a Settings object for Gson: the seven notification flags become boolean properties of
 * one JSON object, and the alarm list becomes a nested array under the key "Alarms".
 */
package com.CaldeTra.Settings.Objects;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class AlarmAdapter implements JsonSerializer<Settings> {
	@Override
	public JsonElement serialize(Settings src, Type typeOfSrc,JsonSerializationContext context) {
		      JsonObject jsonObject = new JsonObject();
		      jsonObject.addProperty("cancellation", src.isCancellation());
		      jsonObject.addProperty("reschedule",src.isReschedule());
		      jsonObject.addProperty("reminder", src.isReminder());
		      jsonObject.addProperty("finalResult", src.isFinalResult());
		      jsonObject.addProperty("newResult",src.isNewResult());
		      jsonObject.addProperty("newMedication", src.isNewMedication());
		      jsonObject.addProperty("newMessage", src.isNewMessage());
		      JsonArray alarmObj = new JsonArray();
		      
		      // Alarms keep their list order in the array, and each id is written under "alarmId".
		      // The list must already be set, because size() is called on it here. An empty list
		      // yields "Alarms": [].
		      for(int j=0; j<src.getAlarm().size();j++){
		    	  JsonObject new_alarm = new JsonObject();
		    	  Alarms alarm = src.getAlarm().get(j);
		    	  new_alarm.addProperty("alarmId", alarm.getId());
		    	  new_alarm.addProperty("time", alarm.getTime());
		    	  new_alarm.addProperty("unitTime", alarm.getUnitTime());
		    	  new_alarm.addProperty("description", alarm.getDescription());
		    	  alarmObj.add(new_alarm);
		      }
		      jsonObject.add("Alarms", alarmObj);
		     
		      return jsonObject;
		   }

}
