// Stand-in for the outside com.jgoodies.application library: only the members this project calls.
package com.jgoodies.application;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.MissingResourceException;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * The resources of a class, read from {@code <package>/resources/<SimpleName>.properties};
 * keys missing there are looked up in the current application's resources.
 * A missing key gives null, except for {@link #getInt(String)}.
 */
public class ResourceMap {

    private final Class<?> type;

    private final Properties properties = new Properties();

    ResourceMap(Class<?> type) {
        this.type = type;
        try (InputStream in = type.getResourceAsStream("resources/" + type.getSimpleName() + ".properties")) {
            if (in != null) {
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getString(String key, Object... args) {
        ResourceMap holder = holder(key);
        if (holder == null) {
            return null;
        }
        String value = holder.properties.getProperty(key);
        return args == null || args.length == 0 ? value : String.format(value, args);
    }

    public int getInt(String key) {
        String value = getString(key);
        if (value == null) {
            throw new MissingResourceException("Missing resource: " + key, type.getName(), key);
        }
        return Integer.parseInt(value.trim());
    }

    /**
     * A leading '/' makes the path absolute on the class path; otherwise it is
     * relative to the folder of the bundle that holds the key.
     */
    public URL getURL(String key) {
        ResourceMap holder = holder(key);
        if (holder == null) {
            return null;
        }
        String path = holder.properties.getProperty(key).trim();
        return holder.type.getResource(path.startsWith("/") ? path : "resources/" + path);
    }

    public Icon getIcon(String key) {
        URL url = getURL(key);
        return url == null ? null : new ImageIcon(url);
    }

    public KeyStroke getKeyStroke(String key) {
        String value = getString(key);
        return value == null ? null : KeyStroke.getKeyStroke(value);
    }

    /**
     * Returns this map if it holds the key, else the application's map if that holds it, else null.
     */
    private ResourceMap holder(String key) {
        if (properties.containsKey(key)) {
            return this;
        }
        Class<?> applicationClass = Application.getInstance().getClass();
        return applicationClass == type ? null : Application.getResourceMap(applicationClass).holder(key);
    }
}
