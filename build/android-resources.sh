#!/usr/bin/env bash
# Android step of the Maven build, run by exec-maven-plugin in generate-sources.
#
# Inputs (written by maven-dependency-plugin:build-classpath, ':'-separated, resolution order):
#   target/aar-main.txt  AARs of the compile/runtime graph
#   target/aar-all.txt   AARs of the whole graph, test scope included (androidx.test:monitor ...)
# Outputs:
#   target/aar/<name>/            each AAR unpacked (res/, R.txt, AndroidManifest.xml, classes.jar)
#   target/classes/               classes.jar (+ libs/*.jar) of every main AAR, unzipped: Maven puts
#                                 no AAR on a class path, but javac, kotlinc and surefire all read
#                                 the output directory
#   target/test-classes/          the same for AARs that only the tests use
#   target/generated-sources/r/   R.java of the app package, of the other R packages the app's code
#                                 names, and of every library package whose R.txt is not empty
#                                 (AAR classes.jar files carry no R classes)
#   target/resources.ap_          compiled resources + binary manifest, read by Robolectric
#
# Needs Debian packages aapt, android-framework-res (framework-res.apk, API 29) and unzip.
set -euo pipefail

BASEDIR=${1:?usage: android-resources.sh BASEDIR TARGETDIR [framework-res.apk]}
TARGET=${2:?usage: android-resources.sh BASEDIR TARGETDIR [framework-res.apk]}
FRAMEWORK_RES=${3:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
GEN="$TARGET/generated-sources/r"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip missing: apt-get install -y unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }

# unpack AAR $1 once (the directory name carries the version); its classes go to $2
unpack() {
  local aar=$1 classes=$2 dir
  dir="$TARGET/aar/$(basename "$aar" .aar)"
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir" "$classes"
    unzip -q -o "$aar" -d "$dir"
    # overwriting is fine: a class the app compiled over a library class is recompiled, since
    # the unzipped copy is older than its source
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$classes"; fi
    for j in "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
    done
    # aapt 1 rejects three things aapt 2 accepts in library resources; rewrite them to their
    # aapt-1 equivalents (none changes the resource table):
    #  - the <id name=".."/> shorthand in values           -> <item type="id" name=".."/>
    #  - a format on a redeclared framework attribute      -> <attr name="android:.."/>
    #  - a forward reference "@id/x" in layouts and xml    -> "@+id/x"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
        -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  UNPACKED=$dir
}

res_args=()
packages=()
declare -A main_aar=()
while IFS= read -r aar; do
  main_aar[$aar]=1
  unpack "$aar" "$TARGET/classes"
  if [ -d "$UNPACKED/res" ] && [ -n "$(ls -A "$UNPACKED/res")" ]; then
    res_args+=(-S "$UNPACKED/res")
  fi
  if [ -s "$UNPACKED/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$UNPACKED/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ]; then packages+=("$pkg=$UNPACKED/R.txt"); fi
  fi
done < <(aars "$TARGET/aar-main.txt")

# AARs only the tests use: classes only, no resources
while IFS= read -r aar; do
  if [ -z "${main_aar[$aar]:-}" ]; then unpack "$aar" "$TARGET/test-classes"; fi
done < <(aars "$TARGET/aar-all.txt")

app_res=()
if [ -d "$APP_RES" ]; then app_res=(-S "$APP_RES"); fi
assets=()
if [ -d "$APP_ASSETS" ]; then assets=(-A "$APP_ASSETS"); fi
# R packages that the app's own code names besides its manifest package
APP_R_PACKAGES=com.welsalia.common:com.welsalia.pictureselector3:com.kwad.sdk

rm -rf "$GEN" "$TARGET/r-txt"; mkdir -p "$GEN" "$TARGET/r-txt"
# With several -S the leftmost definition of a resource wins: the app's res/ comes first, then
# the libraries in Maven resolution order (--auto-add-overlay lets later dirs add new resources).
# aapt writes the app's R.java (the whole table) and its R.txt; the R packages the app's own code
# names get the whole table too, through --extra-packages.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  "${app_res[@]}" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$APP_R_PACKAGES" \
  --output-text-symbols "$TARGET/r-txt" \
  -F "$TARGET/resources.ap_"

# Each library's R holds only the entries of its own R.txt, with the values of the app's table
# (a library R with the whole table is ~3 MB of source each, which javac pays for 40 times).
for pkg_rtxt in "${packages[@]}"; do
  pkg=${pkg_rtxt%%=*}
  out="$GEN/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    NR == FNR { line[$2 " " $3] = $0; next }
    ($2 " " $3) in line {
      split(line[$2 " " $3], f, " ")
      if (!(f[2] in body)) order[++n] = f[2]
      value = line[$2 " " $3]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value)
      body[f[2]] = body[f[2]] "    public static final " f[1] " " f[3] " = " value ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
    }' "$TARGET/r-txt/R.txt" "${pkg_rtxt#*=}" > "$out"
done

echo "android-resources: $(find "$GEN" -name R.java | wc -l) R.java, $((${#res_args[@]} / 2)) library res dirs, $TARGET/resources.ap_"
