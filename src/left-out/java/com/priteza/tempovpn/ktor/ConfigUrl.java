/*
 * Keeps a fixed list of five API hosts, builds an HTTPS list-endpoint URL from one host, and
 * returns the hosts in a new random order on each call.
 */
package com.priteza.tempovpn.ktor;

import java.util.List;

import unnamed.DefaultRandomSource;
import unnamed.Iterables;
import unnamed.Lists;
import unnamed.RandomSource;

public final class ConfigUrl {

    public static final int $stable = 0;
    public static final ConfigUrl INSTANCE = new ConfigUrl();

    private static final List<String> domains;
    private static final String pathLinksV2 = "/tempo/v3/list";

    static {
        List r = Lists.listOf(new String[]{
          "api.aoomoos.com", "api.aoomoos.org",
          "api.aooyoos.com", "api.aooyoos.org",
          "loc.tempoproxy.com"
        });
        domains = r;
    }

    private ConfigUrl() { }

    public final String buildUrl(String str) {
        return "https://" + str + pathLinksV2;
    }

    public final List<String> getShuffledDomains() {
        DefaultRandomSource random = RandomSource.Default;
        List<String> list = Iterables.toMutableList(domains);
        // Fisher-Yates shuffle of a copy of the domain list
        for (int i = list.size() - 1; i > 0; i--) {
            int j = RandomSource.defaultRandom.nextInt(i + 1);
            // Swaps i and j: set(i, ...) puts the element from j at i and returns the old element
            // at i, which then goes to j.
            list.set(j, list.set(i, list.get(j)));
        }
        return list;
    }
}
