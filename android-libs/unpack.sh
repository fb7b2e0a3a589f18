#!/usr/bin/env bash
# Unzips each AAR into target/aars/<name>/ and its classes (classes.jar, libs/*.jar) into target/classes,
# so this module's jar holds every AAR class.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aars && mkdir -p aars classes
for aar in aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "aars/$name"
  for jar in "aars/$name/classes.jar" aars/"$name"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d classes -x 'META-INF/*'; fi
  done
done
