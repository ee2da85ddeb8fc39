package com.CaldeTra.Pharmacies.Objects;

/**
 * Data about the pharmacie opening hours
 */
public class Hours {
}
