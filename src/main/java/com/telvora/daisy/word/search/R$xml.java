/*
 * Maps XML resource names to int identifiers that are read as static constants, and the class
 * cannot be instantiated.
 */
package com.telvora.daisy.word.search;

public final class R$xml {

    /**
     * The private constructor blocks instantiation, so callers only read the static fields.
     */
    private R$xml() {
    }

    /**
     * The values rise by one from here to the last field, so each name gets a distinct id. Editing
     * one by hand could duplicate another.
     */
    public static final int appsflyer_backup = 2132082688;
    public static final int appsflyer_backup_rules = 2132082689;
    public static final int full_backup_content = 2132082690;
    public static final int image_share_filepaths = 2132082691;
    public static final int luid_backup_rule = 2132082692;
    public static final int network_security_config = 2132082693;
    public static final int push_provider_paths = 2132082694;
    public static final int standalone_badge = 2132082695;
    public static final int standalone_badge_gravity_bottom_end = 2132082696;
    public static final int standalone_badge_gravity_bottom_start = 2132082697;
    public static final int standalone_badge_gravity_top_start = 2132082698;
    public static final int standalone_badge_offset = 2132082699;
}
