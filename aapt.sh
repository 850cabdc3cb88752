#!/bin/bash
# Unpacks the support library's AARs into target/classes, then makes R and the resource apk with aapt.
set -e
cd target
res=
for aar in aar/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
done
mkdir -p gen
aapt package -f -m -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --auto-add-overlay \
    --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview \
    -I /usr/share/android-framework-res/framework-res.apk -F browserinfo.apk
javac -d classes $(find gen -name R.java)
