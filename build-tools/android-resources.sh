#!/usr/bin/env bash
# Does for this Maven build what Android's Gradle plugin would: puts each AAR's classes into
# target/classes, compiles the app's and the AARs' resources with Debian's aapt into
# target/app.ap_ and R.java files, and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/aar" "$T/aar-ids/values" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res_args=()
packages=()
ids=()
for aar in "$T"/aars/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
        done
        # aapt 10 does not know these newer forms in values files
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' {} +
        fi
        # the packages whose R this library's classes use
        if [ -f "$dir/classes.jar" ]; then
            unzip -p "$dir/classes.jar" | grep -aoE '[A-Za-z0-9_/]+/R\$[a-z]+' \
                | sed -E 's#/R\$.*##; s#/#.#g' | sort -u > "$dir/r-packages.txt" || true
        fi
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    [ -f "$dir/r-packages.txt" ] && packages+=($(cat "$dir/r-packages.txt"))
    [ -f "$dir/R.txt" ] && ids+=($(awk '$2 == "id" { print $3 }' "$dir/R.txt"))
done

# Some library layouts use ids before any values file defines them
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    printf '%s\n' "${ids[@]}" | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$T/aar-ids/values/ids.xml"

extra=$(printf '%s\n' "${packages[@]}" | grep -vE '^(android|com\.mivodex\.preciosmedicamentos)$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res -S stubs/floatingsearchview/res "${res_args[@]}" -S "$T/aar-ids" \
    -I "$FRAMEWORK" --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/app.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.mivodex.preciosmedicamentos
PROPS
