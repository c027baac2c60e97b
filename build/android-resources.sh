#!/usr/bin/env bash
# Does for the Maven build what the Android Gradle plugin would: unpacks the AARs that Maven copied to
# target/aars (their classes into target/classes, the test AARs' into target/test-classes), rewrites
# their res for Debian's aapt v1, and links the app's res with theirs into target/resources.ap_ and
# the R classes into target/generated-sources/r.
# Usage: android-resources.sh <project dir> <target dir> <framework-res.apk>
set -euo pipefail
base=$1 target=$2 framework=$3
aar_dir=$target/aar
rm -rf "$aar_dir" "$target/test-aar" "$target/generated-sources/r"
mkdir -p "$aar_dir" "$target/test-aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # unpack <aar folder> <classes folder> <folder to unpack into>
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$3/$name"
        for jar in "$3/$name"/classes.jar "$3/$name"/libs/*.jar; do
            [ -e "$jar" ] || continue
            unzip -qo "$jar" -d "$2"
        done
    done
    rm -rf "$2"/META-INF/MANIFEST.MF "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA "$2"/META-INF/versions
}
unpack "$target/aars" "$target/classes" "$aar_dir"
unpack "$target/test-aars" "$target/test-classes" "$target/test-aar"

# aapt v1 rewrites of the libraries' res; material's res goes first.
res_args=() packages=()
for dir in $( (ls -d "$aar_dir"/material-*/; ls -d "$aar_dir"/*/) | awk '!seen[$0]++'); do
    res=$dir/res
    [ -d "$res" ] || continue
    rm -rf "$res"/*-v3[1-9] "$res"/*-v3[1-9]-* "$res"/*-v3[1-9]/
    find "$res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[^>]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
    find "$res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # androidx.lifecycle.runtime's R is the app's own source, with its fixed id.
    if [ -s "$dir/R.txt" ] && [ "$package" != androidx.lifecycle.runtime ]; then packages+=("$package"); fi
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
