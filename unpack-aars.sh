#!/bin/bash
# Unpacks the AARs listed by Maven ($1: the app's, $2: the tests'), puts their classes on the class
# path, and runs aapt once over the app's and their resources to make R and target/resources.ap_.
set -e
res=() packages=()
unpack() { # aar, classes dir
    dir=target/aar/$(basename "$1" .aar)
    rm -rf "$dir" && unzip -qo "$1" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$2"
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
    [ ! -s "$dir/R.txt" ] || packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
}
IFS=: read -ra aars <<< "$1"
IFS=: read -ra test_aars <<< "$2"
mkdir -p target/aar target/classes target/test-classes/com/android/tools target/generated-sources/r
for aar in "${aars[@]}"; do unpack "$aar" target/classes; done
for aar in "${test_aars[@]}"; do unpack "$aar" target/test-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
    -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
# Robolectric reads the app's resources and assets from this apk.
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.melbelia.org.horrorstories
END
