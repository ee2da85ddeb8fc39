/*
 * Converts any object to a byte array with standard Java serialization and back again, so a value
 * can be stored or passed as raw bytes. Both helpers log a failure and return null instead of
 * throwing, so callers must check for null before use.
 */
package com.CaldeTra.Tools;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AppTools implements Serializable {

	
	/**
	 * The whole object graph must be Serializable; a member that is not raises an IOException,
	 * which is logged and turns into a null result.
	 */
	public static byte[] serializeObject(Object o) {
	       ByteArrayOutputStream bos = new ByteArrayOutputStream();   
	       byte[] buf =null;
	       try {
	             ObjectOutput out = new ObjectOutputStream(bos);   
	             out.writeObject(o);   
	             // Closing the stream flushes its buffered data into bos, so toByteArray
	             // afterwards holds the complete stream.
	             out.close();
	            
	             // Get the bytes of the serialized object   
	             buf = bos.toByteArray();  
	             
	            
	       } catch (IOException ioe) {   
	    	   Log.e("serializeObject", "error", ioe);
	    	   return null;
	   }  
	       return buf; 
	}

	public static Object deserializeObject(byte[] b) {
	     try {   
	         // The bytes must hold a stream such as serializeObject writes, and the stored class
	         // must be loadable; otherwise the result is null.
	         ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(b));   
	         Object object = in.readObject(); 
	         in.close();
	          
	         return object; 
	       } catch(ClassNotFoundException cnfe) {
	         Log.e("deserializeObject", "class not found error", cnfe);
	         return null;   
	       } catch(IOException ioe) {
	         Log.e("deserializeObject", "io error", ioe);
	         return null;   
	       }   
	 }
}
