#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (file names keep the groupId),
# puts their classes on the class path (androidx.test's on the test class path only), and runs
# aapt over the app's and the libraries' resources: R for each package, and the resource apk that
# Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
for aar in $t/aar/*.aar; do
    name=$(basename "$aar" .aar)
    rm -rf "$t/aar/$name" && unzip -qo "$aar" -d "$t/aar/$name"
    case $name in androidx.test.*) out=$t/test-classes ;; *) out=$t/classes ;; esac
    [ ! -f "$t/aar/$name/classes.jar" ] || unzip -qo "$t/aar/$name/classes.jar" -d $out
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
    -S $t/aar/com.android.support.appcompat-v7-28.0.0/res \
    -S $t/aar/com.android.support.support-compat-28.0.0/res \
    -S $t/aar/com.android.support.coordinatorlayout-28.0.0/res \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout
