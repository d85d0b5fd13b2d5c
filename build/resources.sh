#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied to target/aar by the pom), puts their classes on the
# compile path, runs Debian's aapt over the app's and the AARs' resources, compiles the R classes
# it generates and tells Robolectric where the compiled resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=$top/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res_args=()
packages=()
for aar in "$t"/aar/*.aar; do
    d=${aar%.aar}
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        # this aapt is older than the AARs: ids in the old form, no lStar attribute
        if [ -d "$d/res" ]; then
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
                -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
                -e '/<attr name="android:lStar"\/>/d' {} +
        fi
    fi
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' >/dev/null
    for jar in "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$t/classes" -x 'META-INF/*' >/dev/null
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
# test-only AARs (androidx.test) go on the test class path
for aar in "$t"/aar-test/*.aar; do
    [ -f "$aar" ] || continue
    unzip -qqo "$aar" classes.jar -d "${aar%.aar}"
    unzip -qqo "${aar%.aar}/classes.jar" -d "$t/test-classes" -x 'META-INF/*' >/dev/null
done
packages+=(uz.shift.colorpicker com.xiaopo.flying.sticker)
rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$t/resources.ap_"
core_r=$t/generated-sources/r/androidx/core/R.java
if [ -f "$core_r" ] && ! grep -q ColorStateListItem_android_lStar "$core_r"; then
    sed -i 's|^\(\s*\)public static int ColorStateListItem_lStar *= *\(.*\);|&\n\1public static int ColorStateListItem_android_lStar = \2;|' "$core_r"
fi
javac -nowarn -d "$t/classes" $(find "$t/generated-sources/r" -name '*.java')
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$t/resources.ap_
PROPS
