/*
 * Holds the views of one message row, so MessagesAdapter can find them once and reuse them when
 * the row is recycled. The holder is stored as the row view's tag.
 */
package com.CaldeTra.Messages;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SelectViewHolder {
	  /**
	   * pos stays 0 until setPos is called.
	   */
	  private int pos;
	public int getPos() {
		return pos;
	}

	public void setPos(int pos2) {
		this.pos = pos2;
	}
  private CheckBox checkBox;
  private TextView textView;
  private LinearLayout container;
  private ImageView attachments;
  private TextView dateTime;
  private TextView messageSubject;
  private TextView messageBody;
  /**
   * The adapter passes in the seven views straight from findViewById on a freshly inflated row,
   * and the holder stores them as given.
   */
  public SelectViewHolder(CheckBox checkBox, TextView textView, LinearLayout container, ImageView attachments, TextView dateTime,TextView messageSubject,TextView messageBody
			) {
		super();
		this.checkBox = checkBox;
		this.textView = textView;
		this.container=container;
		this.attachments=attachments;
		this.dateTime=dateTime;
		this.messageSubject=messageSubject;
		this.messageBody=messageBody;
		}
	/**
	 * container is the row's clickable area; the adapter sets its selected state and its
	 * children's to match the checkbox.
	 */
	public LinearLayout getContainer() {
		return container;
	}
	public void setContainer(LinearLayout relativeLayout) {
		this.container = relativeLayout;
	}
  public CheckBox getCheckBox() {
    return checkBox;
  }
  public ImageView getAttachments() {
	    return attachments;
	  }
  public void setAttachments(ImageView attachments) {
	    this.attachments = attachments;
	  }
  public void setCheckBox(CheckBox checkBox) {
    this.checkBox = checkBox;
  }

  public TextView getTextView() {
    return textView;
  }

  public void setTextView(TextView textView) {
    this.textView = textView;
  }
  public TextView getDateTime() {
	    return dateTime;
	  }

	  public void setDateTime(TextView textView) {
	    this.dateTime = textView;
	  }
	  public TextView getMessageSubject() {
		    return messageSubject;
		  }

		  public void setMessageSubject(TextView textView) {
		    this.messageSubject = textView;
		  }
		  public TextView getMessageBody() {
			    return messageBody;
			  }

			  public void setMessageBody(TextView textView) {
			    this.messageBody = textView;
			  }
		  
}
