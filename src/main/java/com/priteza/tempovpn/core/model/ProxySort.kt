/*
 * Chooses how the core orders a group's members when Tempo.queryGroup asks for them.
 */
package com.priteza.tempovpn.core.model

enum class ProxySort { Default, Title, Delay }
