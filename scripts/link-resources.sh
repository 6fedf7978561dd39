#!/bin/sh
# Links the app's and its AAR libraries' resources with Debian's aapt (package aapt) against
# Debian's framework-res.apk (package android-framework-res). Writes R.java for the app and every
# library package, the resource apk, and the test_config.properties that Robolectric loads.
# Also unpacks each AAR's classes.jar into target/classes (test AARs into target/test-aar-classes).
# Usage: scripts/link-resources.sh <target dir>
set -e
T=$1
ROOT=$(pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
WORK=$T/aar-unpacked
rm -rf "$WORK" "$GEN" "$T/test-aar-classes"
mkdir -p "$WORK" "$GEN" "$T/classes" "$T/test-aar-classes" "$WORK/ids/values"

unpack_classes() { # <aar dir> <classes dir>
    [ -f "$1/classes.jar" ] && unzip -qo "$1/classes.jar" -d "$2"
    for jar in "$1"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
    return 0
}

RES_ARGS=""
ASSET_ARGS=""
PACKAGES="com.fenlavik.tracker"
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$WORK/$name
    unzip -qo "$aar" -d "$dir"
    unpack_classes "$dir" "$T/classes"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # play core-common's R is given in the sources (com/google/android/play/corecommon/R.java)
    [ -n "$pkg" ] && [ "$pkg" != "com.google.android.play.corecommon" ] && PACKAGES="$PACKAGES:$pkg"
    [ -d "$dir/assets" ] && ASSET_ARGS="$ASSET_ARGS -A $dir/assets"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt 1 rejects a format on android: attrs inside declare-styleable, and the <id> tag
        find "$dir/res" -path '*/values*/*.xml' -exec perl -pi -e \
            's/(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g; s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g; s/<id\s+name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g' {} +
        RES_ARGS="$RES_ARGS -S $dir/res"
    fi
done
for aar in "$T"/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    dir=$WORK/test-$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unpack_classes "$dir" "$T/test-aar-classes"
done

# library layouts use @id/x before the @+id/x that declares it: declare every one up front
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "$WORK"/*/res/layout* 2>/dev/null | sed 's/@+id\///' | sort -u |
        sed 's/.*/    <item type="id" name="&"\/>/'
    echo '</resources>'
} > "$WORK/ids/values/ids.xml"

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -J "$GEN" -M src/main/AndroidManifest.xml -S src/main/res $RES_ARGS -S "$WORK/ids" \
    -I "$FRAMEWORK" --extra-packages "$PACKAGES" $ASSET_ARGS -F "$T/app.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.evnoza.blocker.phone.security
PROPS
