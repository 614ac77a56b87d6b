package com.priteza.tempovpn.core.util;

import java.util.Date;
import java.util.Objects;

import unnamed.Descriptors;
import unnamed.InlineClass;
import unnamed.TypeSerializer;
import unnamed.ValueDecoder;
import unnamed.ValueEncoder;
import unnamed.ValueKind;

public final class DateSerializer implements TypeSerializer {
	public static final DateSerializer INSTANCE = new DateSerializer();
	
	private DateSerializer() {
	}
	
	@Override
	public Date deserialize(ValueDecoder decoder) {
		Objects.requireNonNull( decoder );
		// The stored long is read as milliseconds since the epoch, matching what serialize writes.
		return new Date( decoder.decodeLong() );
	}
	
	@Override
	public InlineClass getDescriptor() {
		// Declared as a primitive long, so a Date travels as a bare number such as 0 for the epoch
		// start.
		return Descriptors.primitiveDescriptor( "Date", ValueKind.LONG );
	}
	
	public void serialize(ValueEncoder encoder, Date value) {
		Objects.requireNonNull( encoder );
		Objects.requireNonNull( value );
		encoder.encodeLong( value.getTime() );
	}
	
	@Override
	public void serialize(ValueEncoder encoder, Object value) {
		serialize( encoder, (Date) value );
	}
}
