#!/bin/bash
# Unpacks the AARs Maven resolved (target/aars-*.txt): classes into target/classes (compile
# scope) or target/test-classes (test only), res to Debian's aapt (v1), which writes R.java of
# the app and of each library package and target/resources.ap_ for Robolectric.
set -euo pipefail
T=$1
# nothing to do when no resource, asset, manifest or AAR list is newer than the last output
[ -f "$T/resources.ap_" ] && [ -z "$(find src/main/res stubs/res src/main/assets src/main/AndroidManifest.xml \
    "$T"/aars-*.txt -newer "$T/resources.ap_" | head -1)" ] && exit 0
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
MAIN=":$(cat "$T/aars-main.txt"):"
RES=() PKGS=com.elnoren.loadingdialog:com.adorkable.iosdialog  # stand-ins with res
for a in $(tr ':' ' ' < "$T/aars-test.txt"); do
    d=$T/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    out=$T/test-classes
    case $MAIN in *":$a:"*) out=$T/classes ;; esac
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    [ "$out" = "$T/classes" ] || continue
    if [ -d "$d/res" ]; then
        # the two forms aapt v1 rejects
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
            -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
        RES+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        PKGS=$PKGS:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res -S stubs/res "${RES[@]}" -A src/main/assets \
    -J "$T/generated-sources/r" --extra-packages "$PKGS" -F "$T/resources.ap_"
