/*
 * Binds stored messages to list rows. Each row shows the sender, the subject, an HTML body taken
 * from the message's JSON payload, a formatted date and an attachment icon, with bold text and a
 * one-line body for unread messages. Row views are looked up once and kept in a SelectViewHolder
 * tag, so a recycled row only rebinds its data. Check state is written back to each DBMessages
 * object, which is also set as the tag of the checkbox and the container, so click handlers act on
 * whichever message the row shows now. Tapping a row marks it read through the ORM data source and
 * opens the reader with the item list and the tapped index.
 */
package com.CaldeTra.Messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ApiObjects.Message;
import com.CaldeTra.Messages.ORMLiteDataBase.MessageDataSourceClassORM;
import com.CaldeTra.Messages.Objects.DBMessages;
import com.CaldeTra.Messages.Read.MessagesReadActivityContainer;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.CalendarTools;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class MessagesAdapter extends ArrayAdapter<DBMessages> {
	private LayoutInflater inflater;
	  ArrayAdapter<DBMessages> receiver;
	
	  List<DBMessages> messages;
	  MessageDataSourceClassORM datasource;
	  String TAG = "MessagesAdapter";
	  Gson gson = new Gson();
	  Context context;
	  private static final String DELETED_FOLDER_TYPE="095147162209214181198137167199220007221129170125";
	  private static final int REQUEST_CODE = 123;
	  List<DBMessages> mItems;
	  
	 
	  /**
	   * Keeps a private copy of items in mItems, taken at construction. getCount,
	   * FindPositionAtList and the list sent to the reader all use this copy, while getItem reads
	   * through the superclass. The context is later cast to Activity to start the reader, so it
	   * must be an Activity.
	   */
	  public MessagesAdapter(Context context, List<DBMessages> items) {
	    super(context, R.layout.item_message, R.id.provider_name,items);              


	    inflater = LayoutInflater.from(context);
	    mItems = new ArrayList<DBMessages>(items);
	    datasource = new MessageDataSourceClassORM (context);
	    this.context = context;
	    receiver = this;

	    
	  }
	  /**
	   * Does a linear search of mItems for the first item whose APIID equals messageId and returns
	   * its index, or -1 when none matches. With APIIDs a, b, c and messageId b, the loop returns
	   * 1. If an id appears more than once, the first match wins.
	   */
	  public int FindPositionAtList(String messageId)
	  {
		  int pos=-1;
		  
		  
		  for(int i=0;i<mItems.size();i++)
		  {
			  Log.v("", "COMPARING  "+ mItems.get(i).getAPIID() +" "+messageId);
			  if(mItems.get(i).getAPIID().equals(messageId))
			  {
				  pos = i;
				  Log.v("","FOUND AT LIST AT  "+pos);
				  return pos;
				  
				  
			  }
		  }
		  
		  Log.v("","NOT FOUND AT LIST AT "+pos);
		  return pos;
	  }
	  
	@Override
	  public View getView(final int position, View convertView, final ViewGroup parent) {

	    // Message shown at this position.
		TextView textView;
		final	  LinearLayout infoCont;
		final	  CheckBox checkBox;
	    ImageView attachments;
	    TextView dateTime;
	    TextView messageSubject;
	    TextView messageBody; 
		 // The item is read from the superclass list, at the same position ListView passes in.
		 DBMessages dbm = getItem(position);
		 final LinearLayout layout;
	    // A null convertView means a brand-new row: the views are found once and stored in a
	    // holder. The checkbox listener is attached only here, because a recycled row keeps the
	    // listener it already has.
	    if(convertView == null) {
	    	// Inflate the message row
	        convertView = inflater.inflate(R.layout.item_message, null);
	        
	        textView = (TextView) convertView.findViewById(R.id.provider_name);
	        
	        infoCont = (LinearLayout) convertView.findViewById(R.id.msg_container);
	        layout = infoCont;
	        checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
	        attachments = (ImageView)convertView.findViewById(R.id.ic_attachment);
		     dateTime = (TextView) convertView.findViewById(R.id.date_time);
		     messageSubject =  (TextView) convertView.findViewById(R.id.message_subject); 
		 
		     messageBody= (TextView) convertView.findViewById(R.id.message_body);
		    
		     MessageReadEvaluation(textView,messageSubject,messageBody,dbm);
		     AtachmentsIncluded(attachments, dbm);
		         textView.setTypeface(null, Typeface.NORMAL);  
	        
	        
	        
	        // Create the view holder.
	        SelectViewHolder viewHolder = new SelectViewHolder(checkBox,textView,infoCont,attachments,dateTime,messageSubject, messageBody);
	       
	        convertView.setTag(viewHolder);
	     

				
			
			   // The listener reads the message from the checkbox tag instead of capturing dbm,
			   // because the row can later be recycled to show a different message. The tag is
			   // reset on every bind below.
			   checkBox.setOnClickListener(new View.OnClickListener() {
			            @Override
			            public void onClick(View v) {
			            	CheckBox cb = (CheckBox) v;
			            	DBMessages  dbm = (DBMessages ) cb.getTag();
			            	
			            	 // Storing the flag on the model lets the check survive scrolling, and
			            	 // DeleteMessages1 in the search screen reads it back.
			            	 dbm.setChecked(cb.isChecked());
			                 // Selection is set on the container and on each of its direct
			                 // children, so their selected-state drawables follow the checkbox.
			                 // Deeper descendants are not changed.
			                 if(!(cb.isChecked())){
			                	 
			                		 infoCont.setSelected(false);
			                	
				      	        	  ViewGroup vg = layout;
				                      for (int j = 0; j < vg.getChildCount(); j += 1) {
				                          View v1 = vg.getChildAt(j);
				                          v1.setSelected(false);
				                      }
			                 }
			                 else
							{
			                	 
			                		 infoCont.setSelected(true);
			                
			      	        	  ViewGroup vg = layout;
			      	        	  
			                      for (int j = 0; j < vg.getChildCount(); j += 1) {
			                          View v1 = vg.getChildAt(j);
			                          v1.setSelected(true);
			                      }
			                
			                 }
			            }
			        });
			           
			            // This is placeholder text; the setText with the sender further down
			            // replaces it during the same pass.
			            textView.setText("Message #" + position);  
		        
					} else {
					// For a recycled row, the views are reused from the holder and selection is
					// restored from the message's stored flag, because the view may have shown a
					// checked row before.
					SelectViewHolder viewHolder = (SelectViewHolder) convertView.getTag();
					
					checkBox = viewHolder.getCheckBox();
					textView = viewHolder.getTextView();
					infoCont= viewHolder.getContainer();
					attachments = viewHolder.getAttachments();
					dateTime = viewHolder.getDateTime();
					messageSubject=viewHolder.getMessageSubject();
					messageBody=viewHolder.getMessageBody();
					 MessageReadEvaluation(textView,messageSubject,messageBody,dbm);
					 AtachmentsIncluded(attachments, dbm);
				
				   
				   
					
								
							
				   if(!(dbm.isChecked())){
	                		
      	        	 infoCont.setSelected(false);
      	        	  ViewGroup vg = infoCont;
                    for (int j = 0; j < vg.getChildCount(); j += 1) {
                        View v1 = vg.getChildAt(j);
                        v1.setSelected(false);
                    }
                 }
                 else{
	                	 
      	        	 infoCont.setSelected(true);
      	        	  ViewGroup vg = infoCont;
                    for (int j = 0; j < vg.getChildCount(); j += 1) {
                        View v1 = vg.getChildAt(j);
                        v1.setSelected(true);
                    }
                
                 }
					}
				   
					
					
					
					  // Both tags are refreshed on every bind, so both click listeners see the
					  // message this row now shows.
					  checkBox.setTag(dbm);
					  infoCont.setTag(dbm);
					  
					  // Each bind sets a new listener, which replaces the previous one.
					  infoCont.setOnClickListener(new View.OnClickListener()
					  {
						 

			            
						@Override
						public void onClick(View v) {
							
							int pos;
							
							// The pos worked out from the view hierarchy is only logged. It is
							// then replaced by the index looked up by API id in mItems, which does
							// not depend on how the rows are laid out.
							View parent = (View)((ViewGroup) v.getParent().getParent()).getParent();
							ViewGroup parentLayout = (ViewGroup)parent; 
		                    pos = parentLayout.indexOfChild((View)v.getParent().getParent());
		                    Log.v("ADAPTER","ON CLICK"+ pos);
							 LinearLayout cb = (LinearLayout) v;
			            	 DBMessages  dbm = (DBMessages ) cb.getTag();
			            	 Log.v("ADAPTER","ON CLICKID"+ dbm.getAPIID());
			            	 pos =  FindPositionAtList(dbm.getAPIID());
			            	 // The message is marked read in the database before the reader opens.
			            	 datasource.UpdateReadStatus(dbm.getMessageId(), true);
			            	 Intent intent = new Intent(context,MessagesReadActivityContainer.class);
					            intent.putExtra("CONTEXT","MAIN");
					            intent.putExtra("POSITION",pos);
							
							 // The reader receives the whole mItems list, serialized, plus
							 // POSITION, so it can start at the tapped message. Its result comes
							 // back to the hosting Activity's onActivityResult with REQUEST_CODE.
							 intent.putExtra("MESSAGE_OBJECT", AppTools.serializeObject(mItems));
							    
						        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
		                    
						}
						
					
					  });
				   
					  // setChecked does not fire an OnClickListener, so restoring the box here
					  // does not write back into the model.
					  checkBox.setChecked(dbm.isChecked());
					  
			            textView.setText(dbm.getFrom());
			          
					
			            messageSubject.setText(dbm.getSubject());
			            // APIdata holds the message as JSON. Gson maps it to Message, and the
			            // message text is rendered as HTML into the body.
			            Message m = gson.fromJson(dbm.getAPIdata(),Message.class);	
			            messageBody.setText(Html.fromHtml(m.getMessage()));
			            java.util.Date timestamp =  dbm.getDateTime();
						String dateStringToShow = CalendarTools.DateForMessages( timestamp);
						 dateTime.setText(dateStringToShow);
					
					
							 // Read styling is applied again after the texts are set, so the final
							 // typeface and line count match the current read flag.
							 MessageReadEvaluation(textView,messageSubject,messageBody,dbm);
						
				    
				    Log.v(TAG, " setting data");
					
					// Selection is applied once more, for both new and recycled rows, after all
					// the data is bound.
					if(dbm.isChecked())
					{
						   infoCont.setSelected(true);
		      	        	  ViewGroup vg = infoCont;
		      	        	  
		                      for (int j = 0; j < vg.getChildCount(); j += 1) {
		                          View v1 = vg.getChildAt(j);
		                          v1.setSelected(true);
		                      }
		                      
		                     
					}
					else
					{


		                		 infoCont.setSelected(false);
		                	
			      	        	  ViewGroup vg = infoCont;
			                      for (int j = 0; j < vg.getChildCount(); j += 1) {
			                          View v1 = vg.getChildAt(j);
			                          v1.setSelected(false);
			                      }
		                 
					}
					
	    // Font setup runs over the whole row on every bind, new or recycled.
	    Utils.initializeFonts(context);
		 Utils.overrideFonts(context, convertView);
	    return convertView;
	  }
	
	
	
	/**
	 * The row count comes from the mItems copy, not from the superclass list.
	 */
	@Override
	public int getCount() {
		
		return mItems.size();
	}

	
/**
 * Read messages use normal type and up to two body lines. Unread messages use a bold sender and
 * subject and a single body line.
 */
public void MessageReadEvaluation(TextView textView,TextView messageSubject,TextView messageBody, DBMessages dbm)
{ 
	  
	  if(dbm.getIsRead()) 
	  { 
		  textView.setTypeface(null, Typeface.NORMAL);   
		  messageSubject.setTypeface(null, Typeface.NORMAL);
		  messageBody.setMaxLines(2);
	 
		  Log.v(TAG, "The message number "+dbm.getId()+" "+dbm.getIsRead());
      
  
	  }  
	  else { 
		    
		    textView.setTypeface(null, Typeface.BOLD);  
		    messageSubject.setTypeface(null, Typeface.BOLD);
		    messageBody.setMaxLines(1);
		    
		  
	  }    
} 
  
/**
 * GONE is used rather than INVISIBLE, so rows without attachments leave no space for the icon.
 */
public void AtachmentsIncluded(ImageView attachments,DBMessages dbm)
{ 
	 
	if(dbm.getHasAttachment()){ 
		 attachments.setVisibility(View.VISIBLE);    
		  
	} else {	  
	     attachments.setVisibility(View.GONE);	 
	} 
}
}
