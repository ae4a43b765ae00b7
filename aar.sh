#!/bin/bash
# Build step, run by pom.xml in generate-sources: Maven puts no AAR on a class path, so this
# unzips the classes of the AARs copied to target/aar (test-only ones into test-classes) and
# compiles the app's resources with those of the AARs into R.java and a resources apk (aapt).
set -e
cd target
mkdir -p classes test-classes/com/android/tools generated-sources/r aar/res
res=() packages=()
for aar in aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    out=test-classes
    if [ -f "aar/main/$name.aar" ]; then out=classes; fi
    unzip -qo "$aar" classes.jar -d "aar/$name"
    unzip -qo "aar/$name/classes.jar" -d "$out"
    if [ "$out" = classes ] && unzip -l "$aar" 'res/*/*' > /dev/null 2>&1; then
        unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "aar/res/$name"
        res+=(-S "aar/res/$name/res")
        packages+=("$(grep -o 'package="[^"]*"' "aar/res/$name/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res "${res[@]}" \
    -J generated-sources/r -F resources.apk
# Robolectric finds the app's resources and manifest through this file on the test class path.
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/resources.apk
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_custom_package=com.DrareRex.historyingujarati10
PROPS
