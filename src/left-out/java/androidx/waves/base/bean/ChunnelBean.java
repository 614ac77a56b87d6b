/*
 * Holds a named config with its current state and passes state changes on to one optional
 * listener. Its key for Keyed is the name, so two beans with the same name share a key. Names are
 * checked by a static pattern that allows 1 to 15 letters, digits, underscores, equals signs, plus
 * signs, dots and hyphens.
 */
package androidx.waves.base.bean;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

import core.tunnel.base.state.StateHolder;
import core.tunnel.config.Config;

public class ChunnelBean implements Keyed<String>, StateHolder {

    private Config config;
    private String name;
    private StateHolder.State state;
    public OnStateChangedListener onStateChangedListener;
    public static final int NAME_MAX_LENGTH = 15;

    public ChunnelBean() {
    }

    public ChunnelBean(Config config, String chunnelName, StateHolder.State state) {
        this.config = config;
        this.name = chunnelName;
        this.state = state;
    }

    /**
     * Sets the same three fields as the other constructor, with the name and config arguments in
     * the other order.
     */
    public ChunnelBean(String chunnelName, Config config, StateHolder.State state) {
        this.name = chunnelName;
        this.config = config;
        this.state = state;
    }

    public Config getConfig() {
        return config;
    }

    @Override
    public String getName() {
        return name;
    }

    public StateHolder.State getState() {
        return state;
    }

    /**
     * The upper bound comes from NAME_MAX_LENGTH, so "my.tunnel_1" (11 characters) passes, while
     * "", "a b" and any 16-character name fail.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile(
            "[a-zA-Z0-9_=+.-]{1," + NAME_MAX_LENGTH + "}");

    public static boolean isNameValid(@NonNull CharSequence text) {
        // matches() tests the whole text, not a substring, so one bad character anywhere rejects
        // the name.
        return NAME_PATTERN.matcher(text).matches();
    }

    @Override
    public void onStateChange(StateHolder.State newState) {
        // The stored state field is left as it is; only the listener hears of the change, and with
        // no listener the call does nothing.
        if (onStateChangedListener != null)
            onStateChangedListener.onStateChanged(newState);
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    public void setState(StateHolder.State state) {
        this.state = state;
    }

    @Override
    public String getKey() {
        // The key is the name, so a renamed bean also gets a new key.
        return name;
    }

    public interface OnStateChangedListener {
        void onStateChanged(StateHolder.State newState);
    }
}
