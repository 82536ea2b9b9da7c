#!/usr/bin/env bash
# Maven runs this at generate-sources: it unpacks the classes of the AARs that the dependency
# plugin copied, writes the resources that pin the ids of R$dimen and R$xml, and packages the
# manifest and resources with aapt into target/app.apk, which Robolectric loads.
set -euo pipefail
target=target
for scope in main test; do
    out=$target/$([ $scope = main ] && echo classes || echo test-classes)
    mkdir -p "$out"
    for aar in "$target"/aar/$scope/*.aar; do
        unzip -qo "$aar" classes.jar -d "$target/aar"
        unzip -qo "$target/aar/classes.jar" -d "$out"
    done
done

dimen=src/main/java/com/minovex/android/dimens/R\$dimen.java
xml=src/main/java/com/telvora/daisy/word/search/R\$xml.java
values=$target/generated-res/values
mkdir -p "$values"
pin() {
    grep -o 'int [a-z0-9_]* = [0-9a-fx]*' "$2" | while read -r _ name _ id; do
        printf '<public type="%s" name="%s" id="0x%x"/>\n' "$1" "$name" "$id"
    done
}
{ echo '<resources>'; pin dimen "$dimen"; pin xml "$xml"; echo '</resources>'; } > "$values/public.xml"
# dp_12 is 12dp, dp_0_33f 0.33dp, dp_2_2 2.2dp, dp_negative_20 -20dp.
{
    echo '<resources>'
    grep -o 'int dp_[a-z0-9_]*' "$dimen" | while read -r _ name; do
        size=${name#dp_}; size=${size/negative_/-}; size=${size%f}
        echo "<dimen name=\"$name\">${size/_/.}dp</dimen>"
    done
    echo '</resources>'
} > "$values/dimens.xml"

mkdir -p "$target/generated-sources/r"
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -S "$target/generated-res" \
    --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/app.apk" -J "$target/generated-sources/r" --custom-package com.minovex.soniclib
