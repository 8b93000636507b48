#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after the AARs are copied into target/aar-files:
# unpacks them, puts each AAR's classes on the class paths, runs aapt over the app's and the AARs' resources
# (R for the app and every library package, and the resource file), and writes the properties
# that tell Robolectric where the manifest, resources and assets are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
aars=$t/aars
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/assets"

for file in "$t"/aar-files/*.aar; do
    dir=$aars/$(basename "$file" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$file")
done

res_dirs=()
packages=()
for aar in "$aars"/*/; do
    aar=${aar%/}
    name=$(basename "$aar")
    # androidx.test:monitor is for the tests only.
    dest=$t/classes
    case $name in monitor|espresso-idling-resource) dest=$t/test-classes ;; esac
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$dest" && jar xf "$jar")
    done
    rm -rf "$dest/META-INF"
    # The support library stands only behind zxing's classes; its resources stay out.
    [ "$name" = support-compat ] && continue
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        # aapt 1 rejects <id name="x"/>; it reads <item type="id" name="x"/>.
        { grep -rl '<id name=' "$aar/res" || true; } | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
        res_dirs+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
    [ -d "$aar/assets" ] && cp -r "$aar/assets/." "$t/assets/"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/assets
android_custom_package=com.valtabex.qq.redfoxmanager
PROPS
