#!/usr/bin/env bash
# Called by the build (maven-antrun-plugin) after Maven has copied each AAR to target/aar.
# Unpacks every AAR: its classes go onto the class path (target/classes) and its res/ to aapt,
# which makes R and the resource apk. Robolectric finds that apk through test_config.properties.
set -euo pipefail
cd target
res=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F app.ap_ \
  -S ../src/main/res "${res[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout
cat > test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/app.ap_
android_merged_manifest=$(dirname "$PWD")/src/main/AndroidManifest.xml
android_custom_package=com.galvirex.imagegallery
END
