#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AndroidX AARs' classes on the class path, merges their
# resources with the app's through Debian's aapt (R.java plus the resources apk that Robolectric
# loads) and tells Robolectric where the manifest and the apk are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
bash "$base/scripts/install-tools.sh"

mkdir -p "$target/classes" "$target/generated-sources/r" "$target/unpacked"
res_dirs=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/unpacked/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        values="$dir/res/values/values.xml"
        if [ -f "$values" ]; then
            # aapt 10 reads neither the short id form nor the API 31 attribute android:lStar.
            sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g;
                       s#android:lStar#android_lStar#g;
                       s#(<attr name="android_lStar")\s*/>#\1 format="float"/>#g' "$values"
        fi
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_dirs[@]}" \
    -A "$base/src/main/assets" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    ${extra:+--extra-packages "$extra"} \
    -F "$target/drum3.ap_"

mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dalvevan.drum3\n' \
    "$base/src/main/AndroidManifest.xml" "$target/drum3.ap_" \
    > "$target/test-classes/com/android/tools/test_config.properties"
