#!/usr/bin/env bash
# Android steps of the Maven build (run by maven-antrun-plugin in generate-sources):
#  1. copies src/main/java, less the files named in out-of-build.txt, to target/src-in;
#  2. unpacks each AAR that Maven copied to target/aars: its classes into target/classes
#     (androidx.test:monitor's into target/test-classes), its res/ into target/aar/NAME/res;
#  3. edits the copies of the library resources so that Debian's aapt reads them;
#  4. runs aapt: R.java of the app and of every library package under target/generated-sources/r,
#     and target/resources.apk, which Robolectric reads.
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T="$BASE/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. sources in the build
rm -rf "$T/src-in"
mkdir -p "$T/src-in"
(cd "$BASE/src/main/java" && find . -name '*.java' -o -name '*.kt') | sed 's|^\./||' | sort > "$T/all-sources.txt"
sed -e 's/[[:space:]]*#.*$//' -e '/^$/d' -e 's|^src/main/java/||' "$BASE/out-of-build.txt" | sort > "$T/out-sources.txt"
comm -23 "$T/all-sources.txt" "$T/out-sources.txt" > "$T/in-sources.txt"
(cd "$BASE/src/main/java" && tar cf - -T "$T/in-sources.txt") | (cd "$T/src-in" && tar xf -)

STAMP="$T/aapt.stamp"
if [ -f "$STAMP" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$BASE/pom.xml" "$0" -newer "$STAMP" 2>/dev/null)" ]; then
  exit 0
fi

# 2. the AARs
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
PACKAGES=()
RES_DIRS=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  dest="$T/classes"
  case "$name" in monitor-*|espresso-*) dest="$T/test-classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  if [ -d "$dir/res" ] && [ "$dest" = "$T/classes" ]; then
    pkg=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$dir/AndroidManifest.xml")
    PACKAGES+=("$pkg")
    RES_DIRS+=(-S "$dir/res")
  fi
done

# 3. what Debian's aapt (API 29) can't read
find "$T/aar" -type d -regextype posix-extended -regex '.*/res/[^/]*-v([3-9][0-9])' -prune -exec rm -rf {} +
find "$T/aar" -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl -0pi -e '
  s{<id name=("[^"]*")\s*/>}{<item type="id" name=$1/>}g;
  s{<id name=("[^"]*")\s*>\s*</id>}{<item type="id" name=$1/>}g;
  s{<attr format="dimension" name="(android:translation[XYZ])"\s*/>}{<attr name="$1"/>}g;
  s{<dimen name=("[^"]*")>([0-9.]+%)</dimen>}{<item name=$1 type="dimen">$2</item>}g;
  s{<attr name="android:lStar"\s*/>}{}g;'
find "$T/aar" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 perl -pi -e 's{"\@id/}{"\@+id/}g'
# <macro name="m">v</macro>: dropped, each @macro/m replaced by its value
find "$T/aar" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 perl -0ne \
  'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' > "$T/macros.txt"
if [ -s "$T/macros.txt" ]; then
  find "$T/aar" -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl -0pi -e '
    BEGIN { local $/ = "\n"; open my $f, "<", "'"$T"'/macros.txt"; while (<$f>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
    s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
    s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge;'
fi

# 4. aapt
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | grep -vx 'com.fennerex.offline' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_DIRS[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.apk"
# core's styleable loses android:lStar above (API 31); its code still reads that index
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 perl -pi -e \
  's{^(\s*public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);)}{$1\n    public static final int ColorStateListItem_android_lStar = $3;}'
touch "$STAMP"
