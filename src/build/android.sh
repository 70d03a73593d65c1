#!/usr/bin/env bash
# Puts the classes of the AARs that Maven resolved on the class path and runs Debian's aapt over the
# app's and the libraries' resources: R.java for the app and each library package, the packaged
# resources, and the config Robolectric reads to find them.
# usage: android.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(pwd)
work=$target/aar
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # <list file> <classes dir>: unzips each AAR once, copies its classes, prints its folder
    tr ":" "\n" < "$1" | while read -r aar || [ -n "$aar" ]; do
        [ -n "$aar" ] || continue
        dir=$work/$(basename "$aar" .aar)
        if [ ! -f "$dir/.done" ]; then
            rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar")
            touch "$dir/.done"
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$2" && unzip -qo "$jar")
        done
        echo "$dir"
    done
}

main_dirs=$(unpack "$target/aars-main.txt" "$target/classes")
test_only=$(comm -13 <(tr ':' '\n' < "$target/aars-main.txt" | sort) <(tr ':' '\n' < "$target/aars-test.txt" | sort) | paste -sd: -)
echo "$test_only" > "$target/aars-test-only.txt"
unpack "$target/aars-test-only.txt" "$target/test-classes" > /dev/null

res_args=(-S src/main/res)
packages=()
for dir in $main_dirs; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 rejects a format on android: attributes inside a declare-styleable
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's/(<attr )format="[^"]*" (name="android:)/\1\2/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
        # nor does it take an <id name=".."/> tag in values (savedstate has one): an item of type id is the same
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's/<id (name="[^"]*")/<item type="id" \1/g' {} +
        res_args+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.velmeria.amj
PROPS
