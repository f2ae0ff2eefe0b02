#!/bin/bash
# Run by Maven in generate-sources: unpacks the support library AARs that copy-dependencies put
# in target/aars, puts their classes on the class path and makes R and the resource package.
set -e
T=target
rm -rf $T/aars-unpacked && mkdir -p $T/aars-unpacked $T/classes $T/test-classes $T/generated-sources/r
RES=() PKGS=()
for aar in $T/aars/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=$T/aars-unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    dest=$T/classes
    [ "$scope" = test ] && dest=$T/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'
    done
    [ "$scope" = test ] && continue
    [ -d "$dir/res" ] && RES+=(-S "$dir/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
    -J $T/generated-sources/r -F $T/resources.ap_
