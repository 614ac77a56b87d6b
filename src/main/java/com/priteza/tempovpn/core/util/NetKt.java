package com.priteza.tempovpn.core.util;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Objects;

public final class NetKt {
	/**
	 * Parse an InetSocketAddress, possibly also resolving its hostname too.
	 */
	public static final InetSocketAddress parseInetSocketAddress(String hostPort) {
		try {
			Objects.requireNonNull( hostPort );
			return new InetSocketAddress( InetAddress.getByName( new URL( "https://" + hostPort ).getHost() ), new URL( "https://" + hostPort ).getPort() );
		} catch (Throwable throwable) {
			// Checked failures such as a malformed address or unknown host leave unwrapped without
			// a throws clause.
			throw sneakyThrow( throwable );
		}
	}
	
	/**
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
