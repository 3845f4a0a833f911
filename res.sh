#!/usr/bin/env bash
# The build's resource step (run by Maven in generate-sources): puts each unpacked AAR's classes on
# the class path, makes R and the resource APK with aapt, merges the assets and tells Robolectric
# where they are.
set -euo pipefail
T=$PWD/target
mkdir -p "$T/classes" "$T/gen" "$T/assets" "$T/test-classes/com/android/tools"
res=()
packages=()
for aar in "$T"/aar/*.aar; do
    d=${aar%.aar}
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
    res+=(-S "$d/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    # the barcode scanner's R classes are committed, with their ids pinned in values/public.xml
    case $package in me.dm7.barcodescanner.*) ;; *) packages+=("$package") ;; esac
done
cp -r src/main/assets/. "$T/assets/"
cp "$(find "$T/echarts" -name echarts.min.js | head -n 1)" "$T/assets/jsWeb/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/gen" -F "$T/app.ap_" -A "$T/assets" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=cydevo.intelligencemonitoring.szrobot.net.cydevo
android_merged_assets=$T/assets
EOF
