#!/bin/sh
# Build step (generate-sources): Maven resolves the AARs into target/aar but puts none on a class path.
# This unpacks each AAR's classes.jar into target/classes (androidx.test's monitor into test-classes),
# runs aapt over src/main/res and every AAR's res/ to make R for the app and each library package and
# the resource package, and tells Robolectric where they are.
set -e
t=$(pwd)/target
rm -rf "$t/aarx" "$t/generated-sources/r"
mkdir -p "$t/aarx" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res="-S src/main/res"
pkgs=""
for aar in "$t"/aar/*.aar; do
  d="$t/aarx/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  out="$t/classes"
  case "$aar" in */monitor-*) out="$t/test-classes" ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  [ -d "$d/res" ] && res="$res -S $d/res"
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  -F "$t/resources.ap_" $res --extra-packages "${pkgs#:}"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=my.com.britera
EOF
