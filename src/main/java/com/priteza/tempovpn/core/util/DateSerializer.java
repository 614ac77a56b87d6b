/*
 * Converts java.util.Date to and from a single long of milliseconds since the epoch for
 * kotlinx.serialization, described as a primitive LONG named "Date"; INSTANCE is the one shared
 * instance.
 */
package com.priteza.tempovpn.core.util;

import java.util.Date;
import java.util.Objects;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DateSerializer implements KSerializer<Date> {
	public static final DateSerializer INSTANCE = new DateSerializer();
	
	private DateSerializer() {
	}
	
	@Override
	public Date deserialize(Decoder decoder) {
		Objects.requireNonNull( decoder );
		// The long is taken as epoch milliseconds, so 0 decodes to 1970-01-01T00:00:00 UTC.
		return new Date( decoder.decodeLong() );
	}
	
	@Override
	public SerialDescriptor getDescriptor() {
		return SerialDescriptorsKt.PrimitiveSerialDescriptor( "Date", PrimitiveKind.LONG.INSTANCE );
	}
	
	// javac writes the serialize(Encoder, Object) bridge itself.
	@Override
	public void serialize(Encoder encoder, Date value) {
		Objects.requireNonNull( encoder );
		// A null Date throws NullPointerException instead of being encoded.
		Objects.requireNonNull( value );
		encoder.encodeLong( value.getTime() );
	}
}
