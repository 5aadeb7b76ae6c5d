/*
 * Empty abstract base class in the database package, declaring no members.
 */
package com.b01t.shopcashcalc.datalayers.database;

public abstract class DatabaseBase {
}
