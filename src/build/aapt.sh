#!/usr/bin/env bash
# Unpacks the AARs that the pom copied to target/aar: their classes go on the compile and test class
# path (target/classes; androidx.test's, test libraries, into target/test-classes), ARouter's
# jetified. Then
# compiles src/main/AndroidManifest.xml, src/main/res (with the AARs' res folders) and src/main/assets, by Debian's aapt
# into the resource apk that Robolectric loads and into the R classes: the app's, every module package
# that imports R, and every AAR package. R2 is a copy of R for ButterKnife.
# Usage (from the pom): aapt.sh FRAMEWORK_RES_APK
set -euo pipefail
cd "$(dirname "$0")/../.."
framework=$1
top=$PWD
gen=target/generated-sources/aapt
rm -rf "$gen" && mkdir -p "$gen" target/classes target/test-classes
modules="com.welravel.component com.welravel.componentclassroom com.welravel.main com.welravel.works com.welravel.modulehybird"
res=(-S src/main/res)
packages=$modules
for file in target/aar/*.aar; do
    aar=${file%.aar}
    classes=target/classes
    [[ $aar == */monitor || $aar == */espresso-idling-resource ]] && classes=target/test-classes
    if [ ! -d "$aar" ]; then
        mkdir -p "$aar" && (cd "$aar" && jar xf "$top/$file")
        for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$classes" && jar xf "$top/$jar" && rm -rf META-INF/MANIFEST.MF)
        done
    fi
    [[ $classes == target/test-classes ]] && continue
    if [ -d "$aar/res" ]; then
        # Debian's aapt knows ids only as <item type="id">, not in the newer <id> form.
        find "$aar/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
        res+=(-S "$aar/res")
    fi
    packages="$packages $(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
# ARouter's classes use the old support library, as a Gradle build's jetifier would rewrite them.
java -cp "target/build-tools/*" src/build/Jetify.java target/classes/com/alibaba/android/arouter
# So do ARouter's compiler and what it runs with, unpacked into the processor path that the pom names.
compiler=target/arouter-compiler
if [ ! -d $compiler/classes ]; then
    mkdir -p $compiler/classes
    for jar in $compiler/*.jar; do (cd $compiler/classes && jar xf "$top/$jar" && rm -rf META-INF/MANIFEST.MF); done
    java -cp "target/build-tools/*" src/build/Jetify.java $compiler/classes/com/alibaba/android/arouter/compiler
fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets -I "$framework" \
    -J "$gen" -F target/resources.ap_ \
    --extra-packages "$(echo $packages | tr ' ' '\n' | sort -u | paste -sd:)"
for module in $modules; do
    dir=$gen/${module//.//}
    sed 's/^public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done
