/*
 * Keeps trace-related values in a private shared-preferences file, each read and written through a
 * typed delegate from a Store built over that file. The constructor binds each delegate to a key
 * and a default. Every getter and setter hands its delegate this object and the matching entry of
 * PROPERTIES. The location passes through decodeCfLoc and encodeCfLoc, so a missing location is
 * held as empty text.
 */
package com.priteza.tempovpn.core.network;

import android.content.Context;

import com.priteza.tempovpn.common.store.ProvidersKt;
import com.priteza.tempovpn.common.store.Store;
import com.priteza.tempovpn.common.store.StoreProvider;

import java.util.Objects;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

/**
 * Store for the trace utility.
 */
public final class TraceStore {
	/**
	 * Accessors index these entries by position: 0 location, 1 last check, 2 saved-notice flag, 3
	 * last notice check, 4 title version, 5 last run version name, 6 notice text. Reordering them
	 * would hand a delegate the wrong property.
	 */
	static final KProperty[] PROPERTIES = { new PropertyReference1Impl(TraceStore.class, "cfLoc", "getCfLoc()Ljava/lang/String;", 0), new PropertyReference1Impl(TraceStore.class, "cfLastCheck", "getCfLastCheck()J", 0), new PropertyReference1Impl(TraceStore.class, "cfHasSavedNotice", "getCfHasSavedNotice()Z", 0), new PropertyReference1Impl(TraceStore.class, "cfLastNoticeCheck", "getCfLastNoticeCheck()J", 0), new PropertyReference1Impl(TraceStore.class, "goFlyTitleVersion", "getGoFlyTitleVersion()I", 0), new PropertyReference1Impl(TraceStore.class, "lastRunVersionName", "getLastRunVersionName()Ljava/lang/String;", 0), new PropertyReference1Impl(TraceStore.class, "cfNoticeText", "getCfNoticeText()Ljava/lang/String;", 0) };
	
	private final Store store;
	private final Store.Delegate cfLocDelegate;
	private final Store.Delegate cfLastCheckDelegate;
	private final Store.Delegate cfHasSavedNoticeDelegate;
	private final Store.Delegate cfLastNoticeCheckDelegate;
	private final Store.Delegate goFlyTitleVersionDelegate;
	private final Store.Delegate lastRunVersionNameDelegate;
	private final Store.Delegate cfNoticeTextDelegate;
	
	/**
	 * Create a TraceStore.
	 */
	public TraceStore(Context context) {
		Objects.requireNonNull( context );
		// All seven keys below share this one preferences file, opened in private mode.
		StoreProvider provider = ProvidersKt.asStoreProvider( context.getSharedPreferences( "tempo_trace_prefs", Context.MODE_PRIVATE ) );
		store = new Store( provider );
		// Reads pass the stored text through decodeCfLoc and writes pass it through encodeCfLoc,
		// so a null location is stored as "" and read back as null.
		cfLocDelegate = store.typedString( "cf_loc", TraceStore::decodeCfLoc, TraceStore::encodeCfLoc );
		cfLastCheckDelegate = store.long_( "cf_last_check", 0L );
		cfHasSavedNoticeDelegate = store.boolean_( "cf_has_saved_notice", false );
		cfLastNoticeCheckDelegate = store.long_( "cf_last_notice_check", 0L );
		// The default here is -1, unlike the zero, false or empty defaults given for the other
		// keys.
		goFlyTitleVersionDelegate = store.int_( "tempo_title_version", -1 );
		lastRunVersionNameDelegate = store.string( "last_run_version_name", "" );
		cfNoticeTextDelegate = store.string( "cf_notice_text", "" );
	}
	
	/**
	 * Converts the stored location text into a location, blank meaning none.
	 */
	public static String decodeCfLoc(String s) {
		return blankToNull( s );
	}
	
	/**
	 * Converts a location into the text to store, none becoming empty.
	 */
	public static String encodeCfLoc(String s) {
		return nullToEmpty( s );
	}
	
	private static final String blankToNull(String s) {
		Objects.requireNonNull( s );
		// Blank means empty or whitespace only, so "  " becomes null while " x " is returned
		// unchanged; a null argument throws NullPointerException.
		return s.isBlank() ? null : s;
	}
	
	private static final String nullToEmpty(String s) {
		// Null becomes "", and any other text, blank or not, is returned as given.
		return s == null ? "" : s;
	}
	
	/**
	 * @return The last saved location.
	 */
	public final String getCfLoc() {
		return (String) cfLocDelegate.getValue( this, PROPERTIES[0] );
	}
	
	/**
	 * Set the last saved location.
	 */
	public final void setCfLoc(String value) {
		cfLocDelegate.setValue( this, PROPERTIES[0], value );
	}
	
	public final boolean getCfHasSavedNotice() {
		return (Boolean) cfHasSavedNoticeDelegate.getValue( this, PROPERTIES[2] );
	}
	
	public final void setCfHasSavedNotice(boolean value) {
		cfHasSavedNoticeDelegate.setValue( this, PROPERTIES[2], value );
	}
	
	public final long getCfLastNoticeCheck() {
		// The delegate returns a boxed value, so it is read as a Number and narrowed with
		// longValue; the default given for this key is 0.
		return ((Number) cfLastNoticeCheckDelegate.getValue( this, PROPERTIES[3] )).longValue();
	}
	
	public final void setCfLastNoticeCheck(long value) {
		cfLastNoticeCheckDelegate.setValue( this, PROPERTIES[3], value );
	}
	
	/**
	 * @return The time of the last location check.
	 */
	public final long getCfLastCheck() {
		return ((Number) cfLastCheckDelegate.getValue( this, PROPERTIES[1] )).longValue();
	}
	
	/**
	 * Set the time of the last location check.
	 */
	public final void setCfLastCheck(long value) {
		cfLastCheckDelegate.setValue( this, PROPERTIES[1], value );
	}
	
	/**
	 * @return The title version.
	 */
	public final int getGoFlyTitleVersion() {
		return ((Number) goFlyTitleVersionDelegate.getValue( this, PROPERTIES[4] )).intValue();
	}
	
	/**
	 * Set the title version.
	 */
	public final void setGoFlyTitleVersion(int value) {
		goFlyTitleVersionDelegate.setValue( this, PROPERTIES[4], value );
	}
	
	/**
	 * @return The previous app version name.
	 */
	public final String getLastRunVersionName() {
		return (String) lastRunVersionNameDelegate.getValue( this, PROPERTIES[5] );
	}
	
	/**
	 * Set the previous app version name.
	 */
	public final void setLastRunVersionName(String value) {
		lastRunVersionNameDelegate.setValue( this, PROPERTIES[5], value );
	}
	
	public final String getCfNoticeText() {
		return (String) cfNoticeTextDelegate.getValue( this, PROPERTIES[6] );
	}
	
	public final void setCfNoticeText(String value) {
		// Unlike setLastRunVersionName, this setter rejects a null notice text with
		// NullPointerException before anything is written.
		Objects.requireNonNull( value );
		cfNoticeTextDelegate.setValue( this, PROPERTIES[6], value );
	}
}
