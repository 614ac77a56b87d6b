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
	 * Order matters: each getter and setter picks its entry by index, so index 0 must stay cfLoc,
	 * 1 cfLastCheck, 2 cfHasSavedNotice, 3 cfLastNoticeCheck, 4 goFlyTitleVersion, 5
	 * lastRunVersionName and 6 cfNoticeText. Inserting an entry in the middle shifts every later
	 * index.
	 */
	static final KProperty[] PROPERTIES = { new PropertyReference1Impl(TraceStore.class, "cfLoc", "getCfLoc()Ljava/lang/String;", 0), new PropertyReference1Impl(TraceStore.class, "cfLastCheck", "getCfLastCheck()J", 0), new PropertyReference1Impl(TraceStore.class, "cfHasSavedNotice", "getCfHasSavedNotice()Z", 0), new PropertyReference1Impl(TraceStore.class, "cfLastNoticeCheck", "getCfLastNoticeCheck()J", 0), new PropertyReference1Impl(TraceStore.class, "goFlyTitleVersion", "getGoFlyTitleVersion()I", 0), new PropertyReference1Impl(TraceStore.class, "lastRunVersionName", "getLastRunVersionName()Ljava/lang/String;", 0), new PropertyReference1Impl(TraceStore.class, "cfNoticeText", "getCfNoticeText()Ljava/lang/String;", 0) };
	
	private final Store store;
	private final Store.Delegate cfLoc$delegate;
	private final Store.Delegate cfLastCheck$delegate;
	private final Store.Delegate cfHasSavedNotice$delegate;
	private final Store.Delegate cfLastNoticeCheck$delegate;
	private final Store.Delegate goFlyTitleVersion$delegate;
	private final Store.Delegate lastRunVersionName$delegate;
	private final Store.Delegate cfNoticeText$delegate;
	
	/**
	 * Create a TraceStore.
	 */
	public TraceStore(Context context) {
		Objects.requireNonNull( context );
		// All values share one preferences file opened in private mode. Renaming it, or any key
		// below, orphans what earlier runs saved and brings back the defaults.
		StoreProvider provider = ProvidersKt.asStoreProvider( context.getSharedPreferences( "tempo_trace_prefs", 0 ) );
		store = new Store( provider );
		// The location is kept as a plain string and converted on each read and write, so a
		// missing or blank stored value comes back as null.
		cfLoc$delegate = store.typedString( "cf_loc", TraceStore::decodeCfLoc, TraceStore::encodeCfLoc );
		cfLastCheck$delegate = store.long_( "cf_last_check", 0L );
		cfHasSavedNotice$delegate = store.boolean_( "cf_has_saved_notice", false );
		cfLastNoticeCheck$delegate = store.long_( "cf_last_notice_check", 0L );
		// Defaults to -1 when nothing is stored, so a fresh install reads differently from any
		// title version that was actually written.
		goFlyTitleVersion$delegate = store.int_( "tempo_title_version", -1 );
		// Reads as empty, not null, until a version name has been written once.
		lastRunVersionName$delegate = store.string( "last_run_version_name", "" );
		cfNoticeText$delegate = store.string( "cf_notice_text", "" );
	}
	
	/**
	 * Converts the stored location text into a location, blank meaning none.
	 */
	public static String decodeCfLoc(String s) {
		// "   " and "" both give null; any other text comes back unchanged, surrounding spaces
		// included.
		return cfLoc_delegate$lambda$0( s );
	}
	
	/**
	 * Converts a location into the text to store, none becoming empty.
	 */
	public static String encodeCfLoc(String s) {
		// Null is stored as "", which decodeCfLoc turns back into null, so a null location
		// survives a round trip.
		return cfLoc_delegate$lambda$1( s );
	}
	
	private static final String cfLoc_delegate$lambda$0(String s) {
		// The stored side is never null here; a null input throws instead of counting as blank.
		Objects.requireNonNull( s );
		return s.isBlank() ? null : s;
	}
	
	private static final String cfLoc_delegate$lambda$1(String s) {
		return s == null ? "" : s;
	}
	
	/**
	 * @return The last saved location.
	 */
	public final String getCfLoc() {
		return (String) cfLoc$delegate.getValue( this, PROPERTIES[0] );
	}
	
	/**
	 * Set the last saved location.
	 */
	public final void setCfLoc(String value) {
		cfLoc$delegate.setValue( this, PROPERTIES[0], value );
	}
	
	public final boolean getCfHasSavedNotice() {
		return (Boolean) cfHasSavedNotice$delegate.getValue( this, PROPERTIES[2] );
	}
	
	public final void setCfHasSavedNotice(boolean value) {
		cfHasSavedNotice$delegate.setValue( this, PROPERTIES[2], value );
	}
	
	public final long getCfLastNoticeCheck() {
		return ((Number) cfLastNoticeCheck$delegate.getValue( this, PROPERTIES[3] )).longValue();
	}
	
	public final void setCfLastNoticeCheck(long value) {
		cfLastNoticeCheck$delegate.setValue( this, PROPERTIES[3], value );
	}
	
	/**
	 * @return The time of the last location check.
	 */
	public final long getCfLastCheck() {
		return ((Number) cfLastCheck$delegate.getValue( this, PROPERTIES[1] )).longValue();
	}
	
	/**
	 * Set the time of the last location check.
	 */
	public final void setCfLastCheck(long value) {
		cfLastCheck$delegate.setValue( this, PROPERTIES[1], value );
	}
	
	/**
	 * @return The title version.
	 */
	public final int getGoFlyTitleVersion() {
		return ((Number) goFlyTitleVersion$delegate.getValue( this, PROPERTIES[4] )).intValue();
	}
	
	/**
	 * Set the title version.
	 */
	public final void setGoFlyTitleVersion(int value) {
		goFlyTitleVersion$delegate.setValue( this, PROPERTIES[4], value );
	}
	
	/**
	 * @return The previous app version name.
	 */
	public final String getLastRunVersionName() {
		return (String) lastRunVersionName$delegate.getValue( this, PROPERTIES[5] );
	}
	
	/**
	 * Set the previous app version name.
	 */
	public final void setLastRunVersionName(String value) {
		lastRunVersionName$delegate.setValue( this, PROPERTIES[5], value );
	}
	
	public final String getCfNoticeText() {
		return (String) cfNoticeText$delegate.getValue( this, PROPERTIES[6] );
	}
	
	public final void setCfNoticeText(String value) {
		// Null is rejected because the value is written as a plain string with "" as its default;
		// an empty string is still allowed.
		Objects.requireNonNull( value );
		cfNoticeText$delegate.setValue( this, PROPERTIES[6], value );
	}
}
