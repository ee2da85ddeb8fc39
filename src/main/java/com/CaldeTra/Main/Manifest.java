/*
 * Permission-name string constants grouped in a nested class so code can refer to them by field.
 */
package com.CaldeTra.Main;

//$CHECKSTYLE:OFF
public final class Manifest {

  public static final class permission {
    public static final String MAPS_RECEIVE = "com.example.mapdemo.permission.MAPS_RECEIVE";
    public static final String C2D_MESSAGE = "com.CaldeTra.Main.permission.C2D_MESSAGE";
  }
}
