/*
 * Rebuilds objects of thirty Parcelable classes from Android parcels. Each creator instance
 * handles one class, chosen by an integer type code fixed at construction. createFromParcel and
 * newArray switch on that code with the same mapping, and any code outside 0 to 28 falls through
 * to the last class. Most branches read a length-delimited object through SafeParcelReader: they
 * get the object's end position from its header, loop over tagged fields until that position, keep
 * the known fields and skip the rest, check the end, then call the class constructor. A few
 * branches read raw values in a fixed order, and the sign-in options and data holder branches do
 * extra work around the constructor.
 */
package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.support.v4.os.ResultReceiver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The only state is the type code, so one instance per code can serve every parcel of that class.
 * Because the raw Creator type is implemented, callers get back Object or Object[] and must cast
 * to the class behind the code.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Shared creator for type code 0, the metadata branch, for callers that need no other class.
     */
    public static final TypedParcelCreator DEFAULT_INSTANCE = new TypedParcelCreator(0);
    /**
     * Selects the branch in both createFromParcel and newArray; it is final, so a creator never
     * changes class after it is built.
     */
    public final int type;

    /**
     * Accepts any int without a range check; every code below 0 or above 28 behaves like the
     * default branch and produces the last class.
     */
    public TypedParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Reads one object starting at the parcel's current position. Because enclosing readers such
     * as typed lists, typed arrays and nested parcelables keep reading from wherever this leaves
     * the position, each branch must consume values in exactly the order and amount the matching
     * writer produced them. One extra or missing read shifts every later read in the parcel.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                int dataPosition = parcel.dataPosition();
                ApiMetadata apiMetadata;
                // Fields missing from the metadata object keep these defaults, false and null,
                // when the constructor is called.
                boolean metadataFlag = false;
                ComplianceOptions complianceOptions = null;
                // The metadata is preceded by a marker; without it the default instance is used.
                if (parcel.readInt() == -204102970) {
                    // The returned end position bounds the loop below, so fields belonging to
                    // whatever follows this object in the parcel are not consumed as metadata
                    // fields.
                    int metadataEnd = SafeParcelReader.validateObjectHeader(parcel);
                    while (parcel.dataPosition() < metadataEnd) {
                        // Each field starts with one int header, which is both split for the field
                        // number and passed whole to the SafeParcelReader call that reads the
                        // value.
                        int header = parcel.readInt();
                        // Casting to char keeps only the low 16 bits as the field number; for
                        // example, a header of 0x00040002 gives field 2, whatever the upper half
                        // holds.
                        char field = (char) header;
                        if (field == 1) {
                            complianceOptions = (ComplianceOptions) SafeParcelReader.createParcelable(parcel, header, ComplianceOptions.CREATOR);
                        } else if (field != 2) {
                            // Unknown field numbers are skipped, not rejected, so an object
                            // carrying extra fields still decodes. Known fields may arrive in any
                            // order, and a field written twice ends with the later value.
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            metadataFlag = SafeParcelReader.readBoolean(parcel, header);
                        }
                    }
                    // Called once the loop stops, with the same end position from the header, so
                    // the reader's position can be compared with the object's declared end before
                    // the next value is read.
                    SafeParcelReader.ensureAtEnd(parcel, metadataEnd);
                    // Built from whatever the loop found; an object with no known fields yields
                    // null options and a false flag.
                    apiMetadata = new ApiMetadata(complianceOptions, metadataFlag);
                } else {
                    parcel.setDataPosition(dataPosition - 4);
                    apiMetadata = ApiMetadata.i;
                }
                return apiMetadata;
            case 1:
                // The result code is read before the presence flag, so its int must come first in
                // the stream even though the constructor takes it as the second argument.
                int resultCode = parcel.readInt();
                // A flag of 0 means no intent was written and the result holds null; any other
                // value means an Intent follows, read straight by Intent.CREATOR with no class
                // name before it.
                return new ActivityResult(parcel.readInt() != 0 ? Intent.CREATOR.createFromParcel(parcel) : null, resultCode);
            case 2:
                // Values come in the order IntentSender, Intent, int, int. Java evaluates
                // constructor arguments left to right, so the reads written inline on the next
                // line keep that stream order.
                Parcelable sender = parcel.readParcelable(IntentSender.class.getClassLoader());
                // readParcelable looks up each object's class through the given class loader and
                // returns null where a null was written, so either object may be null here.
                return new IntentSenderRequest((IntentSender) sender, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 3:
                // The whole parcel is handed to ParcelImpl's constructor, which reads its own data
                // from the current position.
                return new ParcelImpl(parcel);
            case 4:
                // The receiver is created empty; its callback is resolved from the binder below
                // and stored only after that.
                ResultReceiver receiver = new ResultReceiver();
                // A null binder skips the lookup entirely and leaves the stored callback null.
                IBinder binder = parcel.readStrongBinder();
                ResultReceiverInterface callback = null;
                if (binder != null) {
                    // Use the local implementation when the binder lives in this process, else wrap it.
                    IInterface local = binder.queryLocalInterface(ResultReceiverInterface.DESCRIPTOR);
                    if (local != null && local instanceof ResultReceiverInterface) {
                        callback = (ResultReceiverInterface) local;
                    } else {
                        // A binder whose interface is not found locally is wrapped in a new proxy
                        // that keeps the binder in its remote field.
                        ResultReceiverProxy proxy = new ResultReceiverProxy();
                        callback = proxy;
                        proxy.remote = binder;
                    }
                }
                receiver.a = callback;
                return receiver;
            case 5:
                // The long is read first, then the int; the int read sits inside the constructor
                // call, so it still happens after the long although it is passed as the first
                // argument.
                long seconds = parcel.readLong();
                return new Timestamp(parcel.readInt(), seconds);
            case 6:
                int labelEnd = SafeParcelReader.validateObjectHeader(parcel);
                // Field 1 is the int and fields 2 and 3 are strings, passed in field-number order;
                // absent strings stay null and an absent number stays 0.
                int labelId = 0;
                String labelText = null;
                String labelExtra = null;
                while (parcel.dataPosition() < labelEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        labelId = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        labelText = SafeParcelReader.createString(parcel, header);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        labelExtra = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, labelEnd);
                return new ads_mobile_sdk.cu0(labelId, labelText, labelExtra);
            case 7:
                // Field 1 holds the int and field 2 the byte array; the constructor takes the
                // array first, so argument order differs from field numbering.
                int chunkEnd = SafeParcelReader.validateObjectHeader(parcel);
                byte[] chunkBytes = null;
                int chunkNumber = 0;
                while (parcel.dataPosition() < chunkEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        chunkNumber = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        chunkBytes = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, chunkEnd);
                return new ads_mobile_sdk.eu0(chunkBytes, chunkNumber);
            case 8:
                // Field 1 is a string and field 2 an int, passed in that order; an empty object
                // yields (null, 0).
                int pairEnd = SafeParcelReader.validateObjectHeader(parcel);
                String pairText = null;
                int pairNumber = 0;
                while (parcel.dataPosition() < pairEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        pairText = SafeParcelReader.createString(parcel, header);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        pairNumber = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, pairEnd);
                return new ads_mobile_sdk.hl0(pairText, pairNumber);
            case 9:
                // Field 5 fills the third int argument, so the constructor sees fields 1, 2, 5, 3,
                // 4. For example, a parcel holding only fields 1 and 5 yields (f1, 0, f5, null,
                // null).
                int recordEnd = SafeParcelReader.validateObjectHeader(parcel);
                int recordFirst = 0;
                int recordSecond = 0;
                int recordThird = 0;
                String recordText = null;
                String recordExtra = null;
                while (parcel.dataPosition() < recordEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        recordFirst = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        recordSecond = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        recordText = SafeParcelReader.createString(parcel, header);
                    } else if (field == 4) {
                        recordExtra = SafeParcelReader.createString(parcel, header);
                    } else if (field != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        recordThird = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, recordEnd);
                return new ads_mobile_sdk.ll2(recordFirst, recordSecond, recordThird, recordText, recordExtra);
            case 10:
                // The constructor takes the byte array from field 2 before the ints from fields 1
                // and 3, so argument order is fields 2, 1, 3.
                int countsEnd = SafeParcelReader.validateObjectHeader(parcel);
                int countsFirst = 0;
                byte[] countsBytes = null;
                int countsSecond = 0;
                while (parcel.dataPosition() < countsEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        countsFirst = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        countsBytes = SafeParcelReader.createByteArray(parcel, header);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        countsSecond = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, countsEnd);
                return new ads_mobile_sdk.nl2(countsBytes, countsFirst, countsSecond);
            case 11:
                // Only field 1 is known; an object with no fields, or with only unknown ones,
                // leaves the text null.
                int textEnd = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                while (parcel.dataPosition() < textEnd) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, textEnd);
                return new ads_mobile_sdk.rg0(text);
            case 12:
                // Field 2 is a nested ParcelFileDescriptor built by its own CREATOR; if it is
                // absent the teleporter receives null, and fields 1 and 3 default to 0.
                int teleporterEnd = SafeParcelReader.validateObjectHeader(parcel);
                int teleporterVersion = 0;
                ParcelFileDescriptor parcelFileDescriptor = null;
                int teleporterType = 0;
                while (parcel.dataPosition() < teleporterEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        teleporterVersion = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        parcelFileDescriptor = (ParcelFileDescriptor) SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        teleporterType = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, teleporterEnd);
                return new BitmapTeleporter(teleporterVersion, parcelFileDescriptor, teleporterType);
            case 13:
                // Field 1 is the uid int and field 2 the package name string, passed in that
                // order; missing values stay 0 and null.
                int identityEnd = SafeParcelReader.validateObjectHeader(parcel);
                int identityUid = 0;
                String identityPackageName = null;
                while (parcel.dataPosition() < identityEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        identityUid = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        identityPackageName = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, identityEnd);
                return new ClientIdentity(identityUid, identityPackageName);
            case 14:
                // Field 1 is read as a boolean and field 2 as an int; defaults are false and 0.
                int availabilityEnd = SafeParcelReader.validateObjectHeader(parcel);
                boolean modulesAvailable = false;
                int availabilityStatus = 0;
                while (parcel.dataPosition() < availabilityEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        modulesAvailable = SafeParcelReader.readBoolean(parcel, header);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        availabilityStatus = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, availabilityEnd);
                return new ModuleAvailabilityResponse(modulesAvailable, availabilityStatus);
            case 15:
                // The string from field 2 sits between the two ints in the constructor call, so
                // argument order follows field numbers 1, 2, 3.
                int favaEnd = SafeParcelReader.validateObjectHeader(parcel);
                int favaVersion = 0;
                int favaValue = 0;
                String favaName = null;
                while (parcel.dataPosition() < favaEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        favaVersion = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        favaName = SafeParcelReader.createString(parcel, header);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        favaValue = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, favaEnd);
                return new FavaDiagnosticsEntity(favaVersion, favaName, favaValue);
            case 16:
                // Fields 1 and 2 are ints and field 3 a Bundle, passed in field order; with no
                // field 3 the Bundle argument is null.
                int extensionEnd = SafeParcelReader.validateObjectHeader(parcel);
                int extensionVersion = 0;
                int extensionType = 0;
                Bundle bundle = null;
                while (parcel.dataPosition() < extensionEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        extensionVersion = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        extensionType = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, extensionEnd);
                return new GoogleSignInOptionsExtensionParcelable(extensionVersion, extensionType, bundle);
            case 17:
                // Field 2 is read as a typed list whose elements are each built by
                // MethodInvocation.CREATOR; without field 2 the list passed on is null rather than
                // empty.
                int telemetryEnd = SafeParcelReader.validateObjectHeader(parcel);
                int telemetryApi = 0;
                ArrayList methodInvocations = null;
                while (parcel.dataPosition() < telemetryEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        telemetryApi = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        methodInvocations = SafeParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, telemetryEnd);
                return new TelemetryData(telemetryApi, methodInvocations);
            case 18:
                // Only field 1, a nested PendingIntent built by its own CREATOR, is known; without
                // it the response holds null.
                int intentResponseEnd = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < intentResponseEnd) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, intentResponseEnd);
                return new ModuleInstallIntentResponse(pendingIntent);
            case 19:
                // Field 2 is a nested StringToIntConverter decoded by that class's CREATOR;
                // without it the constructor receives null next to the int from field 1.
                int converterEnd = SafeParcelReader.validateObjectHeader(parcel);
                int converterVersion = 0;
                StringToIntConverter stringToIntConverter = null;
                while (parcel.dataPosition() < converterEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        converterVersion = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        stringToIntConverter = (StringToIntConverter) SafeParcelReader.createParcelable(parcel, header, StringToIntConverter.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, converterEnd);
                return new zaa(converterVersion, stringToIntConverter);
            case 20:
                // Two ints from fields 1 and 2 and an Intent from field 3 are passed in field
                // order; the Intent is built by Intent.CREATOR.
                int signInEnd = SafeParcelReader.validateObjectHeader(parcel);
                int signInVersion = 0;
                int signInResult = 0;
                Intent intent = null;
                while (parcel.dataPosition() < signInEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        signInVersion = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        signInResult = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intent = (Intent) SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, signInEnd);
                return new com.google.android.gms.signin.internal.zaa(signInVersion, signInResult, intent);
            case 21:
                // Twelve known fields, numbered 1 to 12, map one to one onto the constructor
                // arguments in order; a switch replaces the if chain used in the smaller branches,
                // with unknown numbers going to the default.
                int accountEnd = SafeParcelReader.validateObjectHeader(parcel);
                int accountVersion = 0;
                String accountId = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                long expirationTime = 0;
                String obfuscatedIdentifier = null;
                ArrayList grantedScopes = null;
                String givenName = null;
                String familyName = null;
                while (parcel.dataPosition() < accountEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            accountVersion = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            accountId = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            idToken = SafeParcelReader.createString(parcel, header);
                            break;
                        case 4:
                            email = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            displayName = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            photoUrl = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            serverAuthCode = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            // Field 8 is the only long in this object; its default is 0 when
                            // absent.
                            expirationTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        case 9:
                            obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
                            break;
                        case 10:
                            // Scopes arrive as a typed list built by Scope.CREATOR; if field 10 is
                            // absent the list passed on is null.
                            grantedScopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            givenName = SafeParcelReader.createString(parcel, header);
                            break;
                        case 12:
                            familyName = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, accountEnd);
                return new GoogleSignInAccount(accountVersion, accountId, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedIdentifier, grantedScopes, givenName, familyName);
            case 22:
                // The feature list from field 1 is passed first, then the boolean, and the strings
                // from fields 3 and 4; an empty object yields (null, false, null, null).
                int featureRequestEnd = SafeParcelReader.validateObjectHeader(parcel);
                boolean requestFlag = false;
                String requestText = null;
                String requestExtra = null;
                ArrayList features = null;
                while (parcel.dataPosition() < featureRequestEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                    } else if (field == 2) {
                        requestFlag = SafeParcelReader.readBoolean(parcel, header);
                    } else if (field == 3) {
                        requestText = SafeParcelReader.createString(parcel, header);
                    } else if (field != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        requestExtra = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, featureRequestEnd);
                return new ApiFeatureRequest(features, requestFlag, requestText, requestExtra);
            case 23:
                // Field 1 is an int and field 2 a boolean, passed in that order; defaults are 0
                // and false.
                int installEnd = SafeParcelReader.validateObjectHeader(parcel);
                int installCode = 0;
                boolean installFlag = false;
                while (parcel.dataPosition() < installEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        installCode = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        installFlag = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, installEnd);
                return new ModuleInstallResponse(installCode, installFlag);
            case 24:
                // Field 2 is a typed list whose elements each go through zac.CREATOR; field 1 is
                // the int passed first.
                int entriesEnd = SafeParcelReader.validateObjectHeader(parcel);
                int entriesVersion = 0;
                ArrayList entries = null;
                while (parcel.dataPosition() < entriesEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        entriesVersion = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        entries = SafeParcelReader.createTypedList(parcel, header, zac.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, entriesEnd);
                return new StringToIntConverter(entriesVersion, entries);
            case 25:
                // Fields 3 and 4 are boxed Long values, so when either is absent it stays null and
                // can be told apart from a written 0. Field 5 becomes the last constructor
                // argument, after the two Long values.
                int statusEnd = SafeParcelReader.validateObjectHeader(parcel);
                int sessionId = 0;
                int installState = 0;
                int errorCode = 0;
                Long bytesDownloaded = null;
                Long totalBytes = null;
                while (parcel.dataPosition() < statusEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        sessionId = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        installState = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        bytesDownloaded = SafeParcelReader.readLongObject(parcel, header);
                    } else if (field == 4) {
                        totalBytes = SafeParcelReader.readLongObject(parcel, header);
                    } else if (field != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        errorCode = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, statusEnd);
                return new ModuleInstallStatusUpdate(sessionId, installState, bytesDownloaded, totalBytes, errorCode);
            case 26:
                // The constructor takes field 1, field 2, field 3 in that order, even though the
                // string local is declared first.
                int entryEnd = SafeParcelReader.validateObjectHeader(parcel);
                String entryKey = null;
                int entryVersion = 0;
                int entryValue = 0;
                while (parcel.dataPosition() < entryEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        entryVersion = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        entryKey = SafeParcelReader.createString(parcel, header);
                    } else if (field != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        entryValue = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, entryEnd);
                return new zac(entryVersion, entryKey, entryValue);
            case 27:
                // Ten known fields, numbered 1 to 10. Field 9 arrives as a list of extensions and
                // is turned into a map below, so the constructor receives a map instead of that
                // list.
                int optionsEnd = SafeParcelReader.validateObjectHeader(parcel);
                int optionsVersion = 0;
                boolean idTokenRequested = false;
                boolean serverAuthCodeRequested = false;
                boolean forceCodeForRefreshToken = false;
                ArrayList optionsScopes = null;
                Account account = null;
                String serverClientId = null;
                String hostedDomain = null;
                ArrayList extensions = null;
                String logSessionId = null;
                while (parcel.dataPosition() < optionsEnd) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            optionsVersion = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            optionsScopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 4:
                            idTokenRequested = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            serverAuthCodeRequested = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            forceCodeForRefreshToken = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case 7:
                            serverClientId = SafeParcelReader.createString(parcel, header);
                            break;
                        case 8:
                            hostedDomain = SafeParcelReader.createString(parcel, header);
                            break;
                        case 9:
                            extensions = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        case 10:
                            logSessionId = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, optionsEnd);
                // Key each extension by its g field.
                HashMap extensionMap = new HashMap<>();
                // HashMap.put replaces on an equal key, so when two extensions share the same g
                // value only the later one in the list is kept. A missing list leaves the map
                // empty, never null.
                if (extensions != null) {
                    int size = extensions.size();
                    for (int index = 0; index < size; index++) {
                        GoogleSignInOptionsExtensionParcelable extension = (GoogleSignInOptionsExtensionParcelable) extensions.get(index);
                        extensionMap.put(extension.g, extension);
                    }
                }
                // Arguments follow field numbers 1 to 10, with the built map in the position of
                // field 9.
                return new GoogleSignInOptions(optionsVersion, optionsScopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensionMap, logSessionId);
            case 28:
                // Fields 1 to 4 are read as a string array, a CursorWindow array, an int and a
                // Bundle, and the version int sits at field 1000. A char holds 1000 without loss,
                // so that test compares the full number.
                int holderEnd = SafeParcelReader.validateObjectHeader(parcel);
                int holderVersion = 0;
                int statusCode = 0;
                String[] columns = null;
                CursorWindow[] windows = null;
                Bundle metadata = null;
                while (parcel.dataPosition() < holderEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        columns = SafeParcelReader.createStringArray(parcel, header);
                    } else if (field == 2) {
                        windows = (CursorWindow[]) SafeParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR);
                    } else if (field == 3) {
                        statusCode = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 4) {
                        metadata = SafeParcelReader.createBundle(parcel, header);
                    } else if (field != 1000) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        holderVersion = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, holderEnd);
                // After construction two derived tables are filled from the holder's g and i
                // arrays; both loops read their lengths, so a null array at either place ends in
                // an exception.
                DataHolder holder = new DataHolder(holderVersion, columns, windows, statusCode, metadata);
                // Map column names to their indices.
                holder.h = new Bundle();
                // Each string in g is stored under its array index; if two entries are equal, the
                // later put wins, so the higher index is kept.
                for (int column = 0; column < holder.g.length; column++) {
                    holder.h.putInt(holder.g[column], column);
                }
                // Record the first row index of each window.
                CursorWindow[] cursorWindows = holder.i;
                // One slot per window, so l always has the same length as i.
                holder.l = new int[cursorWindows.length];
                // Running count of rows covered by the windows handled so far, which becomes each
                // window's entry in l.
                int rowTotal = 0;
                for (int index = 0; index < cursorWindows.length; index++) {
                    holder.l[index] = rowTotal;
                    // offset counts rows of this window that start before the running total and
                    // were already counted. For example, windows starting at 0 with 50 rows and at
                    // 40 with 30 rows give l = {0, 50}; the second has offset 50 - 40 = 10, adds
                    // 20 rows, and the total ends at 70.
                    int offset = rowTotal - cursorWindows[index].getStartPosition();
                    rowTotal += cursorWindows[index].getNumRows() - offset;
                }
                return holder;
            default:
                // Reached for every type code outside 0 to 28, including negative ones, and reads
                // fields 1 to 4 as an int, a Uri, and two ints.
                int imageEnd = SafeParcelReader.validateObjectHeader(parcel);
                int imageVersion = 0;
                Uri imageUrl = null;
                int imageWidth = 0;
                int imageHeight = 0;
                while (parcel.dataPosition() < imageEnd) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        imageVersion = SafeParcelReader.readInt(parcel, header);
                    } else if (field == 2) {
                        imageUrl = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    } else if (field == 3) {
                        imageWidth = SafeParcelReader.readInt(parcel, header);
                    } else if (field != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        imageHeight = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, imageEnd);
                // Arguments follow field numbers 1 to 4; an empty object yields (0, null, 0, 0).
                return new WebImage(imageVersion, imageUrl, imageWidth, imageHeight);
        }
    }

    /**
     * Allocates an array of the class that createFromParcel returns for the same type code, with
     * all slots null. Both switches use the same code-to-class mapping, so a code added or moved
     * in one must be changed in the other.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new ApiMetadata[i];
            case 1:
                return new ActivityResult[i];
            case 2:
                return new IntentSenderRequest[i];
            case 3:
                return new ParcelImpl[i];
            case 4:
                return new ResultReceiver[i];
            case 5:
                return new Timestamp[i];
            case 6:
                return new ads_mobile_sdk.cu0[i];
            case 7:
                return new ads_mobile_sdk.eu0[i];
            case 8:
                return new ads_mobile_sdk.hl0[i];
            case 9:
                return new ads_mobile_sdk.ll2[i];
            case 10:
                return new ads_mobile_sdk.nl2[i];
            case 11:
                return new ads_mobile_sdk.rg0[i];
            case 12:
                return new BitmapTeleporter[i];
            case 13:
                return new ClientIdentity[i];
            case 14:
                return new ModuleAvailabilityResponse[i];
            case 15:
                return new FavaDiagnosticsEntity[i];
            case 16:
                return new GoogleSignInOptionsExtensionParcelable[i];
            case 17:
                return new TelemetryData[i];
            case 18:
                return new ModuleInstallIntentResponse[i];
            case 19:
                return new zaa[i];
            case 20:
                return new com.google.android.gms.signin.internal.zaa[i];
            case 21:
                return new GoogleSignInAccount[i];
            case 22:
                return new ApiFeatureRequest[i];
            case 23:
                return new ModuleInstallResponse[i];
            case 24:
                return new StringToIntConverter[i];
            case 25:
                return new ModuleInstallStatusUpdate[i];
            case 26:
                return new zac[i];
            case 27:
                return new GoogleSignInOptions[i];
            case 28:
                return new DataHolder[i];
            default:
                // Matches the default branch of createFromParcel, so out-of-range codes read and
                // allocate the same class.
                return new WebImage[i];
        }
    }
}
