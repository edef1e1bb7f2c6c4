#!/bin/bash
# Unzips every AAR of $1 into $2/<name>/ and puts its classes.jar (and libs/*.jar) classes into $3.
set -e
src="$1"; out="$2"; classes="$3"
mkdir -p "$out" "$classes"
[ -d "$src" ] || exit 0
for aar in "$src"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$out/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -n "$jar" -x "META-INF/*" -d "$classes" || [ $? -eq 11 ]; }
  done
done
exit 0
